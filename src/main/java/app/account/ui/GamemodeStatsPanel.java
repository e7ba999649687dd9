/*
 * Inflates a statistics panel into a given parent and shows per-gamemode figures chosen through
 * five clickable tabs. The constructor looks up every required child view, builds the binding,
 * attaches the root to the parent, wires each tab to bindGamemode with its gamemode, then calls
 * setStats. setStats and bindGamemode share the stats map and the selectedTab field: setStats
 * swaps the map and, when it is non-null, selects the total tab, while bindGamemode restyles the
 * old and new tab and copies the chosen gamemode's numbers into the text views. Both methods
 * dereference binding, so it must be assigned before either runs, which is why setStats comes last
 * in the constructor.
 */
package app.account.ui;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.welbelix.standartstats.R;
import com.welbelix.standartstats.util.dataclasses.PlayerStats;

import databinding.LayoutStatsBinding;

import java.text.Format;
import java.text.NumberFormat;
import java.util.Map;

/**
 * Holds the binding, the current stats map and the highlighted tab, and keeps no other state.
 */
public final class GamemodeStatsPanel {
    public final LayoutStatsBinding binding;
    /**
     * Null means stats are not loaded yet; setStats replaces it and bindGamemode reads it on every
     * tab click, so a click after a swap shows the new data.
     */
    public Map<PlayerStats.Gamemode, PlayerStats.GamemodeStats> statsByGamemode;
    /**
     * The tab last passed to bindGamemode, or null before the first selection; it is the one
     * restored to surface colors on the next selection.
     */
    public TextView selectedTab;

    public GamemodeStatsPanel(
        final LinearLayout parent,
        final Map<PlayerStats.Gamemode, PlayerStats.GamemodeStats> statsByGamemode
    ) {
        this.statsByGamemode = statsByGamemode;
        // attachToRoot is false, so the returned view is the layout root itself, which is cast and
        // added to the parent explicitly once every child is found.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_stats, parent, false);
        // Each required child is looked up in turn; the first missing one is reported below
        int missingId = R.id.ll_account_private;
        final LinearLayout privateLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_account_private);
        if (privateLayout != null) {
            missingId = R.id.ll_invalid_account;
            final LinearLayout invalidLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_invalid_account);
            if (invalidLayout != null) {
                missingId = R.id.ll_stats_loading;
                final LinearLayout loadingLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_stats_loading);
                if (loadingLayout != null) {
                    missingId = R.id.tv_duo_stats;
                    final TextView duoStats = (TextView) ViewBindings.findChildViewById(view, R.id.tv_duo_stats);
                    if (duoStats != null) {
                        missingId = R.id.tv_hours_played;
                        final TextView hoursPlayed = (TextView) ViewBindings.findChildViewById(view, R.id.tv_hours_played);
                        if (hoursPlayed != null) {
                            missingId = R.id.tv_kd;
                            final TextView kd = (TextView) ViewBindings.findChildViewById(view, R.id.tv_kd);
                            if (kd != null) {
                                missingId = R.id.tv_kills;
                                final TextView kills = (TextView) ViewBindings.findChildViewById(view, R.id.tv_kills);
                                if (kills != null) {
                                    missingId = R.id.tv_matches_played;
                                    final TextView matchesPlayed = (TextView) ViewBindings.findChildViewById(view, R.id.tv_matches_played);
                                    if (matchesPlayed != null) {
                                        missingId = R.id.tv_solo_stats;
                                        final TextView soloStats = (TextView) ViewBindings.findChildViewById(view, R.id.tv_solo_stats);
                                        if (soloStats != null) {
                                            missingId = R.id.tv_squad_stats;
                                            final TextView squadStats = (TextView) ViewBindings.findChildViewById(view, R.id.tv_squad_stats);
                                            if (squadStats != null) {
                                                missingId = R.id.tv_total_stats;
                                                final TextView totalStats = (TextView) ViewBindings.findChildViewById(view, R.id.tv_total_stats);
                                                if (totalStats != null) {
                                                    missingId = R.id.tv_trio_stats;
                                                    final TextView trioStats = (TextView) ViewBindings.findChildViewById(view, R.id.tv_trio_stats);
                                                    if (trioStats != null) {
                                                        missingId = R.id.tv_win_rate;
                                                        final TextView winRate = (TextView) ViewBindings.findChildViewById(view, R.id.tv_win_rate);
                                                        if (winRate != null) {
                                                            missingId = R.id.tv_wins;
                                                            final TextView wins = (TextView) ViewBindings.findChildViewById(view, R.id.tv_wins);
                                                            if (wins != null) {
                                                                final LinearLayout root = (LinearLayout) view;
                                                                binding = new LayoutStatsBinding(root, privateLayout,
                                                                    invalidLayout, loadingLayout, duoStats, hoursPlayed,
                                                                    kd, kills, matchesPlayed, soloStats, squadStats,
                                                                    totalStats, trioStats, winRate, wins);
                                                                // The root is added only after every lookup
                                                                // succeeded, so a failed lookup leaves the parent
                                                                // unchanged.
                                                                parent.addView(root);

                                                                // Each tab passes itself as v, so bindGamemode
                                                                // highlights the tapped tab and loads its mode's
                                                                // numbers; the total tab maps to Gamemode.ANY.
                                                                totalStats.setOnClickListener(v -> bindGamemode(v, PlayerStats.Gamemode.ANY));
                                                                soloStats.setOnClickListener(v -> bindGamemode(v, PlayerStats.Gamemode.SOLO));
                                                                duoStats.setOnClickListener(v -> bindGamemode(v, PlayerStats.Gamemode.DUO));
                                                                trioStats.setOnClickListener(v -> bindGamemode(v, PlayerStats.Gamemode.TRIO));
                                                                squadStats.setOnClickListener(v -> bindGamemode(v, PlayerStats.Gamemode.SQUAD));

                                                                // With a null map this only shows the loading
                                                                // layout; otherwise it selects the total tab and
                                                                // fills its numbers.
                                                                setStats(this.statsByGamemode);
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds that view's ID, so the
        // message names the first absent child, for example the loading layout when the private
        // and invalid layouts were found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Restyles the tabs before touching data, so a tab is highlighted even when there are no stats
     * for its gamemode, in which case the text views keep their previous values.
     */
    public void bindGamemode(final View v, final PlayerStats.Gamemode gamemode) {
        final TextView textView = (TextView) v;
        final TypedValue tv = new TypedValue();

        // Reset the previously selected tab to the default colors
        binding.root.getContext().getTheme().resolveAttribute(R.attr.colorOnSurface, tv, true);
        if (selectedTab != null) {
            selectedTab.setTextColor(tv.data);
        }

        final TypedValue surfaceValue = new TypedValue();
        binding.root.getContext().getTheme().resolveAttribute(R.attr.colorSurface, surfaceValue, true);
        if (selectedTab != null) {
            selectedTab.setBackgroundColor(surfaceValue.data);
        }

        if (v != null) {
            final TypedValue onPrimaryValue = new TypedValue();
            binding.root.getContext().getTheme().resolveAttribute(R.attr.colorOnPrimary, onPrimaryValue, true);
            ((TextView) v).setTextColor(onPrimaryValue.data);
            ((TextView) v).setBackgroundResource(R.drawable.rounded_gradient_background);
        }

        selectedTab = textView;

        // selectedTab is already updated at this point, so the highlight stays on the tapped tab
        // even when nothing is loaded.
        if (statsByGamemode == null) return;
        final var stats = statsByGamemode.get(gamemode);

        // A gamemode absent from the map leaves the earlier numbers on screen.
        if (stats == null) return;

        // Format numbers
        final Format numberFormat = NumberFormat.getInstance();
        binding.winRate.setText(numberFormat.format(stats.getWinRate()) + "%");
        binding.kd.setText(numberFormat.format(stats.getKd()));
        binding.wins.setText(numberFormat.format(stats.getWins()));
        binding.hoursPlayed.setText(numberFormat.format(stats.getHoursPlayed()));
        binding.kills.setText(numberFormat.format(stats.getKills()));
        binding.matchesPlayed.setText(numberFormat.format(stats.getMatchesPlayed()));
    }

    /**
     * A null map shows the loading layout and keeps whatever numbers were shown; a non-null one
     * hides it and resets the selection to the total tab, whichever tab was selected before.
     */
    public void setStats(final Map<PlayerStats.Gamemode, PlayerStats.GamemodeStats> statsByGamemode) {
        this.statsByGamemode = statsByGamemode;
        binding.loadingLayout.setVisibility(statsByGamemode == null ? View.VISIBLE : View.GONE);
        if (this.statsByGamemode != null) {
            bindGamemode(binding.totalStats, PlayerStats.Gamemode.ANY);
        }
    }
}
