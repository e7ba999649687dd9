/*
 * Feeds a snapping pager of season cards from a map of seasons to season stats, one card per
 * entry. onCreateViewHolder inflates a card and binds its children, and onBindViewHolder picks the
 * season at a position by the map's key iteration order and fills its name, level, pass icon and
 * either a full GamemodeStatsPanel or a single total-wins figure. The seasons field is replaced
 * from outside, after which notifyDataSetChanged must be called, since the adapter does not
 * observe the map.
 */
package app.account.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ViewSeasonStatsBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.welbelix.standartstats.R;
import com.welbelix.standartstats.util.dataclasses.PlayerStats;

import app.cosmetics.Season;

import java.util.Map;
import java.util.Objects;

import kotlin.collections.MapsKt;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import recycler.BaseAdapter;
import androidx.recyclerview.widget.PagerSnapHelper;

public final class SeasonStatsAdapter extends BaseAdapter {
    /**
     * Starts empty so getItemCount is 0 before data arrives; card order is the map's key iteration
     * order.
     */
    public Map<Season, PlayerStats.SeasonStats> seasons;
    public SeasonStatsAdapter(final RecyclerView recyclerView) {
        seasons = MapsKt.emptyMap();
        // PagerSnapHelper.attachToRecyclerView throws when another fling listener is already set
        // on the RecyclerView, so attaching is skipped in that case.
        if (recyclerView.getOnFlingListener() == null) new PagerSnapHelper().attachToRecyclerView(recyclerView);
    }

    @Override
    public ViewHolder onCreateViewHolder(final RecyclerView parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_season_stats, parent, false);
        // missingId is advanced before each lookup, so the exception below names the first child
        // that was not found.
        int missingId = R.id.iv_lorvidor_type;
        final ImageView lorvidorType = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_lorvidor_type);
        if (lorvidorType != null) {
            missingId = R.id.ll_level_stats;
            final LinearLayout levelStats = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_level_stats);
            if (levelStats != null) {
                missingId = R.id.ll_stats_root;
                final LinearLayout statsRoot = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_stats_root);
                if (statsRoot != null) {
                    missingId = R.id.ll_total_wins;
                    final LinearLayout totalWins = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_total_wins);
                    if (totalWins != null) {
                        missingId = R.id.pb_level_progress;
                        final LinearProgressIndicator levelProgress = (LinearProgressIndicator) ViewBindings.findChildViewById(view,
                            R.id.pb_level_progress);
                        if (levelProgress != null) {
                            missingId = R.id.tv_level;
                            final TextView levelText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_level);
                            if (levelText != null) {
                                missingId = R.id.tv_season;
                                final TextView seasonText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_season);
                                if (seasonText != null) {
                                    missingId = R.id.tv_total_wins;
                                    final TextView totalWinsText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_total_wins);
                                    if (totalWinsText != null) {
                                        // The root is cast to MaterialCardView, so the card
                                        // layout's top element must be a card.
                                        return new SeasonStatsViewHolder(
                                            new ViewSeasonStatsBinding((MaterialCardView) view, lorvidorType, levelStats,
                                                statsRoot, totalWins, levelProgress, levelText, seasonText, totalWinsText)
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(final ViewHolder _holder, final int position) {
        final var holder = (SeasonStatsViewHolder) _holder;
        final var keySet = seasons.keySet();
        // The key set is copied to an array on each bind; with three seasons, position 2 gives the
        // third key in iteration order.
        final var season = keySet.toArray(new Season[0])[position];
        // Throws if the season maps to a null value instead of drawing an empty card.
        final var stats = Objects.requireNonNull(seasons.get(season));

        holder.binding.seasonText.setText(season.getDisplayName(holder.binding.root.getContext()));

        // The level row appears only when both level and progress are known; the branch below
        // reads the visibility just set.
        holder.binding.levelStats.setVisibility(stats.getLevel() != null && stats.getNextLevelProgress() != null ? View.VISIBLE : View.GONE);
        if (holder.binding.levelStats.getVisibility() == View.VISIBLE) {
            holder.binding.levelText.setText(String.valueOf(stats.getLevel()));
            holder.binding.levelProgress.setMax(100);
            // The progress fraction is scaled to the 0 to 100 range and truncated: 0.425 becomes
            // 42 and 0.999 becomes 99.
            holder.binding.levelProgress.setProgress(stats.getNextLevelProgress() == null ? 0 : (int) (stats.getNextLevelProgress() * 100f));
            // A null pass flag hides the icon; true picks the lorvidor star and false the freepass
            // star.
            holder.binding.lorvidorType.setVisibility(stats.getHasLorvidor() == null ? View.GONE : View.VISIBLE);
            if (stats.getHasLorvidor() != null) {
                holder.binding.lorvidorType.setImageResource(
                    stats.getHasLorvidor() ? R.drawable.ic_lorvidor_star : R.drawable.ic_freepass_star
                );
            }
        }

        // Both sections are hidden first because a recycled holder keeps the visibility left by
        // its previous season.
        holder.binding.statsRoot.setVisibility(View.GONE);
        holder.binding.totalWins.setVisibility(View.GONE);
        // Gamemode stats take precedence; total wins show only when they are absent, and neither
        // section shows when both are null.
        if (stats.getGamemodeStats() != null) {
            holder.binding.statsRoot.setVisibility(View.VISIBLE);
            // A new panel is inflated into statsRoot on every bind, so the one of an earlier bind
            // goes first.
            holder.binding.statsRoot.removeAllViews();
            new GamemodeStatsPanel(holder.binding.statsRoot, stats.getGamemodeStats());
        } else if (stats.getTotalWins() != null) {
            holder.binding.totalWins.setVisibility(View.VISIBLE);
            holder.binding.totalWinsText.setText(String.valueOf(stats.getTotalWins()));
        }
    }

    @Override
    public int getItemCount() {
        return seasons.size();
    }
}
