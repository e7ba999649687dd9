/*
 * Formats the kill count of one game-mode stats object as a number string with the locale's
 * grouping. The AccountStore argument is only null-checked, so the class fits the two-argument
 * value shape that StatRowBinder calls.
 */
package app.profilecard;

import com.welbelix.standartstats.util.dataclasses.PlayerStats;

import kotlin.jvm.internal.Intrinsics;

import java.text.NumberFormat;

import account.auth.AccountStore;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class KillsFormatter extends Lambda implements Function2 {
    public static final KillsFormatter KILLS_FORMAT = new KillsFormatter(2);

    public KillsFormatter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object store, Object stats) {
        AccountStore accountStore = (AccountStore) store;
        PlayerStats.GamemodeStats gamemodeStats = (PlayerStats.GamemodeStats) stats;
        Intrinsics.checkNotNullParameter(accountStore, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(gamemodeStats, "stats");
        // The default locale decides the grouping: 4821 kills show as "4,821" in the US and
        // "4.821" in Germany.
        return NumberFormat.getInstance().format(Integer.valueOf(gamemodeStats.getKills()));
    }
}
