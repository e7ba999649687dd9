package app.profilecard;

import android.content.res.Resources;

import com.welbelix.standartstats.R;

import io.ktor.utils.io.r0_2;

import functions.Predicate2;
import lambdas.LambdaBase;

/**
 * One label provider per stat type, selected by kind; each returns the localized stat name from
 * the given resources.
 */
public final class StatLabelProvider extends LambdaBase implements Predicate2 {
    public static final StatLabelProvider KILLS_LABEL = new StatLabelProvider(0);
    public static final StatLabelProvider MATCHES_PLAYED_LABEL = new StatLabelProvider(1);
    public static final StatLabelProvider ACCOUNT_VALUE_LABEL = new StatLabelProvider(2);
    public static final StatLabelProvider TOTAL_WINS_LABEL = new StatLabelProvider(3);
    public static final StatLabelProvider HOURS_PLAYED_LABEL = new StatLabelProvider(4);
    public static final StatLabelProvider KD_LABEL = new StatLabelProvider(5);
    public static final StatLabelProvider WINRATE_LABEL = new StatLabelProvider(6);
    /**
     * The values 0 to 5 map to specific labels, and any other value falls through to the win-rate
     * label.
     */
    public final int kind;

    public StatLabelProvider(int kind) {
        super(1);
        this.kind = kind;
    }

    /**
     * The resource lookups depend on the current locale, so the labels should not be cached across
     * configuration changes.
     */
    public final String invoke(Resources resources) {
        switch (this.kind) {
            case 0:
                r0_2.h("it", resources);
                String string = resources.getString(R.string.kills);
                r0_2.g("it.getString(com.welbelix.st\u2026dartstats.R.string.kills)", string);
                return string;
            case 1:
                r0_2.h("it", resources);
                String string2 = resources.getString(R.string.matches_played);
                r0_2.g("it.getString(com.welbelix.st\u2026.R.string.matches_played)", string2);
                return string2;
            case 2:
                r0_2.h("it", resources);
                String string3 = resources.getString(R.string.account_value);
                r0_2.g("it.getString(com.welbelix.st\u2026s.R.string.account_value)", string3);
                return string3;
            case 3:
                r0_2.h("it", resources);
                String string4 = resources.getString(R.string.total_wins);
                r0_2.g("it.getString(com.welbelix.st\u2026tats.R.string.total_wins)", string4);
                return string4;
            case 4:
                r0_2.h("it", resources);
                String string5 = resources.getString(R.string.hours_played);
                r0_2.g("it.getString(com.welbelix.st\u2026ts.R.string.hours_played)", string5);
                return string5;
            case 5:
                r0_2.h("it", resources);
                String string6 = resources.getString(R.string.k_d);
                r0_2.g("it.getString(com.welbelix.standartstats.R.string.k_d)", string6);
                return string6;
            // Every kind that is not 0 to 5, including negative values, returns the win-rate
            // label.
            default:
                r0_2.h("it", resources);
                String string7 = resources.getString(R.string.winrate);
                r0_2.g("it.getString(com.welbelix.st\u2026rtstats.R.string.winrate)", string7);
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
