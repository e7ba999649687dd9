/*
 * Formats the signed-in account's worth as a number string with the locale's grouping. It ignores
 * the stats argument but still requires it to be non-null, so it fits the (AccountStore,
 * GamemodeStats) value shape that StatRowBinder calls.
 */
package app.profilecard;

import com.welbelix.standartstats.util.dataclasses.PlayerStats;

import kotlin.jvm.internal.Intrinsics;

import java.text.NumberFormat;

import account.auth.AccountStore;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AccountWorthFormatter extends Lambda implements Function2 {
    /**
     * A single shared instance; arity 2 tells the Kotlin Lambda base that it takes two arguments.
     */
    public static final AccountWorthFormatter ACCOUNT_WORTH_FORMAT = new AccountWorthFormatter(2);

    public AccountWorthFormatter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object store, Object stats) {
        AccountStore accountStore = (AccountStore) store;
        PlayerStats.GamemodeStats gamemodeStats = (PlayerStats.GamemodeStats) stats;
        Intrinsics.checkNotNullParameter(accountStore, "epicManager");
        Intrinsics.checkNotNullParameter(gamemodeStats, "<anonymous parameter 1>");
        // NumberFormat follows the device's default locale, so a worth of 12345 shows as "12,345"
        // in the US and "12.345" in Germany.
        return NumberFormat.getInstance().format(Integer.valueOf(accountStore.requireAccount().getAccountWorth()));
    }
}
