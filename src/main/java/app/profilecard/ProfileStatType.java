package app.profilecard;

import com.welbelix.standartstats.util.dataclasses.PlayerStats;

import java.text.NumberFormat;

import kotlin.jvm.functions.Function2;

/**
 * The stats a profile card row can show, in the order they are offered: each has its label and
 * its value for an account and its all-modes stats. The card starts with the first four.
 */
public enum ProfileStatType {
    /**
     * Declaration order is the order the stats are offered, and the first four are the card's
     * defaults, so reordering or inserting here changes both.
     */
    KILLS(StatLabelProvider.KILLS_LABEL, KillsFormatter.KILLS_FORMAT),
    MATCHES_PLAYED(StatLabelProvider.MATCHES_PLAYED_LABEL, MatchesFormatter.MATCHES_FORMAT),
    ACCOUNT_VALUE(StatLabelProvider.ACCOUNT_VALUE_LABEL, AccountWorthFormatter.ACCOUNT_WORTH_FORMAT),
    /**
     * The second argument must be a PlayerStats.GamemodeStats, or the cast throws
     * ClassCastException; the number is grouped for the default locale, e.g. 12345 as "12,345" in
     * English.
     */
    TOTAL_WINS(StatLabelProvider.TOTAL_WINS_LABEL,
            (store, stats) -> NumberFormat.getInstance().format(((PlayerStats.GamemodeStats) stats).getWins())),
    HOURS_PLAYED(StatLabelProvider.HOURS_PLAYED_LABEL,
            (store, stats) -> NumberFormat.getInstance().format(((PlayerStats.GamemodeStats) stats).getHoursPlayed())),
    KD(StatLabelProvider.KD_LABEL,
            (store, stats) -> NumberFormat.getInstance().format(((PlayerStats.GamemodeStats) stats).getKd())),
    WINRATE(StatLabelProvider.WINRATE_LABEL, WinRateFormatter.WIN_RATE);

    private final StatLabelProvider getString;
    private final Function2 getValue;

    ProfileStatType(StatLabelProvider getString, Function2 getValue) {
        this.getString = getString;
        this.getValue = getValue;
    }

    /** The label, from the resources. */
    public StatLabelProvider getGetString() {
        return getString;
    }

    /** The shown value (or null) for the account store and the stats. */
    public Function2 getGetValue() {
        return getValue;
    }
}
