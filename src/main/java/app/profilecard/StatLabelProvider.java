/*
 * Supplies the localized label for a profile-card stat. Each of the seven shared instances holds a
 * kind from 0 to 6 and, when given Resources, returns the matching string resource. It fits the
 * Resources-to-label function that StatRowBinder takes from ProfileStatType and uses to fill a
 * row's name. The typed invoke(Resources) does the lookup, and the Function1 entry point only
 * casts its argument and delegates.
 */
package app.profilecard;

import android.content.res.Resources;

import com.welbelix.standartstats.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StatLabelProvider extends Lambda implements Function1 {
    /**
     * The constants cover kinds 0 to 6 in order, one label each.
     */
    public static final StatLabelProvider KILLS_LABEL = new StatLabelProvider(0);
    public static final StatLabelProvider MATCHES_PLAYED_LABEL = new StatLabelProvider(1);
    public static final StatLabelProvider ACCOUNT_VALUE_LABEL = new StatLabelProvider(2);
    public static final StatLabelProvider TOTAL_WINS_LABEL = new StatLabelProvider(3);
    public static final StatLabelProvider HOURS_PLAYED_LABEL = new StatLabelProvider(4);
    public static final StatLabelProvider KD_LABEL = new StatLabelProvider(5);
    public static final StatLabelProvider WINRATE_LABEL = new StatLabelProvider(6);
    /**
     * Chooses the label. Kind 6 and any value outside 0 to 5 fall through to the win-rate string,
     * so a new kind needs its own case to get a different label.
     */
    public final int kind;

    public StatLabelProvider(int kind) {
        super(1);
        this.kind = kind;
    }

    public final String invoke(Resources resources) {
        // Every case rejects a null Resources and then checks that getString returned non-null,
        // throwing with the given message otherwise. For example, kind 5 returns the k_d string.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(resources, "it");
                String string = resources.getString(R.string.kills);
                Intrinsics.checkNotNullExpressionValue(string, "it.getString(com.welbelix.st\u2026dartstats.R.string.kills)");
                return string;
            case 1:
                Intrinsics.checkNotNullParameter(resources, "it");
                String string2 = resources.getString(R.string.matches_played);
                Intrinsics.checkNotNullExpressionValue(string2, "it.getString(com.welbelix.st\u2026.R.string.matches_played)");
                return string2;
            case 2:
                Intrinsics.checkNotNullParameter(resources, "it");
                String string3 = resources.getString(R.string.account_value);
                Intrinsics.checkNotNullExpressionValue(string3, "it.getString(com.welbelix.st\u2026s.R.string.account_value)");
                return string3;
            case 3:
                Intrinsics.checkNotNullParameter(resources, "it");
                String string4 = resources.getString(R.string.total_wins);
                Intrinsics.checkNotNullExpressionValue(string4, "it.getString(com.welbelix.st\u2026tats.R.string.total_wins)");
                return string4;
            case 4:
                Intrinsics.checkNotNullParameter(resources, "it");
                String string5 = resources.getString(R.string.hours_played);
                Intrinsics.checkNotNullExpressionValue(string5, "it.getString(com.welbelix.st\u2026ts.R.string.hours_played)");
                return string5;
            case 5:
                Intrinsics.checkNotNullParameter(resources, "it");
                String string6 = resources.getString(R.string.k_d);
                Intrinsics.checkNotNullExpressionValue(string6, "it.getString(com.welbelix.standartstats.R.string.k_d)");
                return string6;
            default:
                Intrinsics.checkNotNullParameter(resources, "it");
                String string7 = resources.getString(R.string.winrate);
                Intrinsics.checkNotNullExpressionValue(string7, "it.getString(com.welbelix.st\u2026rtstats.R.string.winrate)");
                return string7;
        }
    }

    @Override
    public final Object invoke(Object resources) {
        switch (this.kind) {
            case 0:
                return invoke((Resources) resources);
            case 1:
                return invoke((Resources) resources);
            case 2:
                return invoke((Resources) resources);
            case 3:
                return invoke((Resources) resources);
            case 4:
                return invoke((Resources) resources);
            case 5:
                return invoke((Resources) resources);
            default:
                return invoke((Resources) resources);
        }
    }
}
