/*
 * Builds an outer list with one row per preset type: a title from that type, and a nested
 * RecyclerView listing its presets through a PresetTournamentAdapter in preset mode. The
 * constructor turns the type-to-presets map into a list of key-value pairs, and rows follow the
 * order of that list.
 */
package ui.locker;

import android.view.LayoutInflater;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import tuples.KeyValuePair;

import tuples.KeyValuePairs;

import androidx.viewbinding.ViewBindings;
import com.welbelix.standartstats.R;
import com.welbelix.standartstats.util.game.parser.Preset;

import databinding.LockerPresetRowBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import recycler.BaseAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;


public final class PresetTypeAdapter extends BaseAdapter {

    // Pairs of [PresetType, List<Preset>]
    public final List presetTypes;

    public PresetTypeAdapter(Map<Preset.PresetType, List<Preset>> presetTypes) {
        this.presetTypes = KeyValuePairs.toPairs(presetTypes);
    }

    @Override
    public final int getItemCount() {
        return presetTypes.size();
    }

    @Override
    public final ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_locker_preset_type, parent, false);
        // missingId follows each lookup, so the exception names the first required view absent
        // from the inflated layout.
        int missingId = R.id.rv_presets;
        RecyclerView rvPresets = (RecyclerView) ViewBindings.findChildViewById(root, R.id.rv_presets);
        if (rvPresets != null) {
            missingId = R.id.tv_preset_type;
            TextView tvPresetType = (TextView) ViewBindings.findChildViewById(root, R.id.tv_preset_type);
            if (tvPresetType != null) {
                LinearLayout layout = (LinearLayout) root;
                // Reuses the preset row binding class, with tv_preset_type as the title and
                // rv_presets as the inner list.
                LockerPresetRowBinding binding = new LockerPresetRowBinding(layout, rvPresets, tvPresetType, 1);
                return new PresetTypeViewHolder(binding);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        PresetTypeViewHolder presetTypeViewHolder = (PresetTypeViewHolder) holder;
        // In each pair, first is the preset type and second is its list of presets.
        Preset.PresetType presetType = (Preset.PresetType) ((KeyValuePair) presetTypes.get(position)).first;
        List presets = (List) ((KeyValuePair) presetTypes.get(position)).second;
        Intrinsics.checkNotNullParameter(presetType, "presetType");
        Intrinsics.checkNotNullParameter(presets, "presets");
        final LockerPresetRowBinding binding = presetTypeViewHolder.binding;
        TextView textView = binding.title;
        // The title comes from the type's getString function, applied to the row's Resources.
        kotlin.jvm.functions.Function1 getString = presetType.getGetString();
        Resources resources = binding.root.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "binding.root.resources");
        textView.setText((CharSequence) getString.invoke(resources));
        RecyclerView recyclerView = binding.rvPresets;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvPresets");
        // A new inner adapter is created on each bind; its constructor attaches a snap helper only
        // on the first bind, because later binds find the fling listener already set.
        PresetTournamentAdapter adapter = new PresetTournamentAdapter(recyclerView, presets);
        recyclerView.setAdapter(adapter);
    }
}
