/*
 * Holds the game-mode stats panel's views. These are one text view for each mode total and each
 * figure (kills, wins, kd, win rate, matches, hours), plus the private, invalid and loading
 * layouts that stand in for the figures. The constructor only stores the views it is given and
 * looks nothing up, so the caller must find them in the inflated layout first.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of the layout layout_stats, the game-mode stats panel. The loading and private
 * notices are also read as loadingView and privateView.
 */
public final class LayoutStatsBinding {
    public final LinearLayout root;
    public final LinearLayout privateLayout;
    public final LinearLayout invalidLayout;
    public final LinearLayout loadingLayout;
    public final TextView duoStats;
    public final TextView hoursPlayed;
    public final TextView kd;
    public final TextView kills;
    public final TextView matchesPlayed;
    public final TextView soloStats;
    public final TextView squadStats;
    public final TextView totalStats;
    public final TextView trioStats;
    public final TextView winRate;
    public final TextView wins;
    public final LinearLayout loadingView;
    public final LinearLayout privateView;

    public LayoutStatsBinding(LinearLayout root, LinearLayout privateLayout, LinearLayout invalidLayout,
            LinearLayout loadingLayout, TextView duoStats, TextView hoursPlayed, TextView kd, TextView kills,
            TextView matchesPlayed, TextView soloStats, TextView squadStats, TextView totalStats,
            TextView trioStats, TextView winRate, TextView wins) {
        this.root = root;
        this.privateLayout = privateLayout;
        this.invalidLayout = invalidLayout;
        this.loadingLayout = loadingLayout;
        this.duoStats = duoStats;
        this.hoursPlayed = hoursPlayed;
        this.kd = kd;
        this.kills = kills;
        this.matchesPlayed = matchesPlayed;
        this.soloStats = soloStats;
        this.squadStats = squadStats;
        this.totalStats = totalStats;
        this.trioStats = trioStats;
        this.winRate = winRate;
        this.wins = wins;
        // loadingView and privateView hold the very same objects as loadingLayout and
        // privateLayout, so showing or hiding through either name acts on one view; invalidLayout
        // has no second name.
        this.loadingView = loadingLayout;
        this.privateView = privateLayout;
    }
}
