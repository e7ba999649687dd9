/*
 * Takes a PlayerStats result and pushes it into the profile screen, reading only the first
 * argument. A null result shows the invalid-account layout and leaves everything else as it was;
 * otherwise it sets the private flag, hands the total gamemode map to the panel and, when seasons
 * are present, replaces the adapter's map, refreshes it and scrolls to the last card.
 */
package app.account.ui;

import android.view.View;

import kotlin.jvm.functions.Function2;

import com.welbelix.standartstats.ui.account.PlayerStatsActivity;
import com.welbelix.standartstats.util.dataclasses.PlayerStats;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class StatsUpdateHandler extends Lambda implements Function2 {
    public final GamemodeStatsPanel panel;
    public final SeasonStatsAdapter seasonAdapter;
    public final PlayerStatsActivity activity;

    public StatsUpdateHandler(
        final GamemodeStatsPanel panel,
        final SeasonStatsAdapter seasonAdapter,
        final PlayerStatsActivity activity
    ) {
        super(2);
        this.panel = panel;
        this.seasonAdapter = seasonAdapter;
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        PlayerStats info = (PlayerStats) p1;
        panel.binding.invalidLayout.setVisibility(info == null ? View.VISIBLE : View.GONE);
        if (info != null) {
            panel.binding.privateLayout.setVisibility(info.getPrivate() ? View.VISIBLE : View.GONE);
            // A missing total passes null, so the panel shows its loading layout again.
            panel.setStats(info.getTotal() == null ? null : info.getTotal().getGamemodeStats());
            if (info.getSeasons() != null) {
                seasonAdapter.seasons = info.getSeasons();
                seasonAdapter.notifyDataSetChanged();
                activity.binding.rvSeasons.scrollToPosition(info.getSeasons().size() - 1);
            }
        }
        // Returns Unit because the caller expects a Function2 result but uses no value.
        return Unit.INSTANCE;
    }
}
