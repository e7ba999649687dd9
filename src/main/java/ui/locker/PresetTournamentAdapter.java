/*
 * Shows either preset rows or tournament cards in a RecyclerView, with the mode fixed by which
 * constructor runs and kept in viewType. In preset mode each row gets a title and an inner list
 * whose DynamicAdapter shows item icons through ItemIconBinder. In tournament mode each card gets
 * its poster, names and region, and a countdown is started on its TournamentViewHolder. Creating
 * and binding both switch on the field, not on the viewType argument, so each holder cast matches
 * the list's element type only because one adapter never mixes modes.
 */
package ui.locker;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.stats.ui.ClickLambda;

import app.ui.preview.DynamicAdapter;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.welbelix.standartstats.R;
import com.welbelix.standartstats.util.game.parser.Preset;

import databinding.LockerPresetRowBinding;
import databinding.ViewTournamentBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import recycler.BaseAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.LinearSnapHelper;

import app.tournaments.Tournament;

import images.ImageLoader;


public final class PresetTournamentAdapter extends BaseAdapter {

    /**
     * Holds Preset objects in mode 0 and Tournament objects otherwise; onBindViewHolder casts by
     * mode, so an element of the other type throws ClassCastException.
     */
    public final List presets; // Preset || Tournament
    public final int viewType;

    /**
     * A LinearSnapHelper is attached only when the RecyclerView has no fling listener, since
     * attachToRecyclerView throws IllegalStateException when a different OnFlingListener is
     * already set; PresetTypeAdapter builds a new adapter for the same RecyclerView on every
     * rebind.
     */
    public PresetTournamentAdapter(RecyclerView recyclerView, List presets) {
        viewType = 0; // Presets
        this.presets = presets;
        if (recyclerView.getOnFlingListener() == null) {
            new LinearSnapHelper().attachToRecyclerView(recyclerView);
        }
    }

    /**
     * Tournament mode attaches no snap helper.
     */
    public PresetTournamentAdapter(List tournaments) {
        viewType = 1; // Tournaments
        this.presets = tournaments;
    }

    @Override
    public final int getItemCount() {
        // Both modes count every element of the list.
        switch (viewType) {
            case 0:
                return presets.size();
            default:
                return presets.size();
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The viewType parameter is ignored; every holder this adapter creates is of the same
        // kind.
        switch (this.viewType) {
            case 0: {
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_locker_preset, parent, false);
                // missingId follows each lookup, so the exception names the first required view
                // absent from the inflated layout.
                int missingId = R.id.rv_preset_items;
                RecyclerView rvPresetItems = (RecyclerView) ViewBindings.findChildViewById(root, R.id.rv_preset_items);
                if (rvPresetItems != null) {
                    missingId = R.id.tv_preset_name;
                    TextView tvPresetName = (TextView) ViewBindings.findChildViewById(root, R.id.tv_preset_name);
                    if (tvPresetName != null) {
                        LinearLayout layout = (LinearLayout) root;
                        LockerPresetRowBinding binding = new LockerPresetRowBinding(layout, rvPresetItems, tvPresetName, 0);
                        return new PresetViewHolder(binding);
                    }
                }
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(missingId)));
            }
            default: {
                // The tournament card needs five child views, checked in order, and its root must
                // be a MaterialCardView.
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tournament, parent, false);
                int missingId = R.id.iv_poster;
                ImageView ivPoster = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_poster);
                if (ivPoster != null) {
                    missingId = R.id.tv_begins_in;
                    TextView tvBeginsIn = (TextView) ViewBindings.findChildViewById(root, R.id.tv_begins_in);
                    if (tvBeginsIn != null) {
                        missingId = R.id.tv_primary_name;
                        TextView tvPrimaryName = (TextView) ViewBindings.findChildViewById(root, R.id.tv_primary_name);
                        if (tvPrimaryName != null) {
                            missingId = R.id.tv_region;
                            TextView tvRegion = (TextView) ViewBindings.findChildViewById(root, R.id.tv_region);
                            if (tvRegion != null) {
                                missingId = R.id.tv_secondary_name;
                                TextView tvSecondaryName = (TextView) ViewBindings.findChildViewById(root, R.id.tv_secondary_name);
                                if (tvSecondaryName != null) {
                                    MaterialCardView card = (MaterialCardView) root;
                                    ViewTournamentBinding binding = new ViewTournamentBinding(card, ivPoster, tvBeginsIn,
                                            tvPrimaryName, tvRegion, tvSecondaryName, 1);
                                    return new TournamentViewHolder(binding);
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(missingId)));
            }
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        switch(viewType) {
            case 0:
                PresetViewHolder presetViewHolder = (PresetViewHolder) holder;
                Preset preset = (Preset) presets.get(position);
                Intrinsics.checkNotNullParameter(preset, "preset");
                final LockerPresetRowBinding binding = presetViewHolder.binding;
                TextView textView = binding.title;
                // A null preset name falls back to R.string.current.
                String presetName = preset.getPresetName();
                textView.setText(presetName == null
                        ? binding.root.getContext().getString(R.string.current
                ) : presetName);
                // A new DynamicAdapter is built on each bind, so a recycled row shows the new
                // preset's item references; clicks go to a ClickLambda built around this holder.
                DynamicAdapter adapter = new DynamicAdapter(
                        R.layout.view_item_icon,
                        preset.getItemReferences(),
                        new ClickLambda(1, presetViewHolder),
                        ItemIconBinder.INSTANCE);
                binding.rvPresets.setAdapter(adapter);
                break;
            default:
                TournamentViewHolder tournamentViewHolder = (TournamentViewHolder) holder;
                Tournament tournament = (Tournament)presets.get(position);
                Intrinsics.checkNotNullParameter(tournament, "tournament");
                final ViewTournamentBinding binding1 = tournamentViewHolder.binding;
                ImageView imageView = binding1.ivPoster;
                Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivPoster");
                String it = tournament.posterUrl;
                // XOR with true negates the "null or empty" test, so the poster shows only for a
                // non-empty URL; for "" it gives true ^ true = false, so the poster is GONE.
                imageView.setVisibility((((it != null ? it.length() == 0 : true) ^ true) ? View.VISIBLE : View.GONE));
                if (it != null) {
                    if (!(it.length() == 0)) {
                        imageView = binding1.ivPoster;
                        Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivPoster");
                        // The image is loaded only for a non-empty URL, matching the visibility
                        // set above.
                        ImageLoader.load(imageView, it);
                    }
                }
                TextView textView1 = binding1.tvPrimaryName;
                Intrinsics.checkNotNullExpressionValue(textView1, "binding.tvPrimaryName");
                String it1 = tournament.primaryName;
                textView1.setVisibility((((it1 != null ? it1.length() == 0 : true) ^ true) ? View.VISIBLE : View.GONE));
                // String.valueOf turns a null name into the text "null", but the view is GONE in
                // that case.
                textView1.setText(String.valueOf(it1));
                TextView textView2 = binding1.tvSecondaryName;
                Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvSecondaryName");
                it1 = tournament.secondaryName;
                // Same rule as the primary name, written with ! in place of the XOR.
                textView2.setVisibility((!(it1 != null ? it1.length() == 0 : true) ? View.VISIBLE : View.GONE));
                textView2.setText(String.valueOf(it1));
                String displayName = tournament.region.getDisplayName();
                binding1.tvRegion.setText(displayName);
                // The countdown is started after the holder's beginsAt is replaced, so a recycled
                // holder restarts it for the new tournament.
                tournamentViewHolder.beginsAt = tournament.beginsAt;
                tournamentViewHolder.startCountdown();
                break;
        }
    }
}
