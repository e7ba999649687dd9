/*
 * Kind 0 shows a tutorial about swapping the card's stats through DateTimeHelper.showTutorialOnce.
 * Its title and description come from string resources, and the tutorial is anchored on the card's
 * stats layout.
 */
package app.profilecard;

import app.misc.DateTimeHelper;

import com.welbelix.standartstats.R;
import com.welbelix.standartstats.ui.profile_card.ProfileCardFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import databinding.FragmentProfileCardBinding;

/**
 * Zero-argument action chosen by kind: 0 shows the swap-stats tutorial; other kinds do nothing.
 */
public final class SwapStatsAction extends Lambda implements Function0 {
    /**
     * Passed unchanged as the fifth argument of showTutorialOnce.
     */
    public final boolean flag;
    public final int kind;
    /**
     * Untyped so that the class can serve more than one kind. Kind 0 needs a ProfileCardFragment
     * here, or the cast throws.
     */
    public final Object target;

    public SwapStatsAction(int kind, Object target, boolean flag) {
        super(0);
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ProfileCardFragment profileCardFragment = (ProfileCardFragment) target;
                String title = profileCardFragment.getString(R.string.swap_stats);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.swap_stats)");
                String description = profileCardFragment.getString(R.string.swap_stats_description);
                Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.swap_stats_description)");
                FragmentProfileCardBinding binding = profileCardFragment.binding;
                if (binding != null) {
                    // "change_stats" is passed as the tutorial's key, and binding.llStats is the
                    // view it anchors to. If the binding is not set, the code below throws an
                    // uninitialized-property error instead.
                    DateTimeHelper.showTutorialOnce("change_stats", title, description, binding.llStats, flag, null);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                return Unit.INSTANCE;
        }
    }
}
