/*
 * Formats the win rate of one game-mode stats object as a number string with a percent sign. The
 * AccountStore argument is only null-checked, so the class fits the two-argument value shape that
 * StatRowBinder calls.
 */
package app.profilecard;

import com.welbelix.standartstats.util.dataclasses.PlayerStats;

import kotlin.jvm.internal.Intrinsics;

import java.text.NumberFormat;

import account.auth.AccountStore;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class WinRateFormatter extends Lambda implements Function2 {
    public static final WinRateFormatter WIN_RATE = new WinRateFormatter(2);

    public WinRateFormatter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object store, Object stats) {
        AccountStore accountStore = (AccountStore) store;
        PlayerStats.GamemodeStats gamemodeStats = (PlayerStats.GamemodeStats) stats;
        Intrinsics.checkNotNullParameter(accountStore, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(gamemodeStats, "stats");
        // The percent sign is added after locale formatting, so a win rate of 37 shows as "37%".
        return NumberFormat.getInstance().format(Integer.valueOf(gamemodeStats.getWinRate())) + "%";
    }
}
