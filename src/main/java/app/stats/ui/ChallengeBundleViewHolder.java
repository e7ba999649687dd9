package app.stats.ui;

import android.util.TypedValue;
import android.widget.LinearLayout;

import com.welbelix.standartstats.R;

import holders.BaseBundleViewHolder;

import kotlin.jvm.internal.Intrinsics;

import databinding.ViewChallengeBundleBinding;

/**
 * Row for one challenge bundle; resolves the two theme text colours once per holder so binding
 * does not repeat the lookup.
 */
public final class ChallengeBundleViewHolder extends BaseBundleViewHolder {
    public final ViewChallengeBundleBinding binding;
    public final ChallengeBundlesPage bundlesPage;
    public final int primaryTextColor;
    public final int secondaryTextColor;

    public ChallengeBundleViewHolder(ChallengeBundlesPage challengeBundlesPage, ViewChallengeBundleBinding bundleBinding) {
        super((LinearLayout) bundleBinding.root);
        LinearLayout component1;
        this.bundlesPage = challengeBundlesPage;
        // Both branches return the same root, so the variant does not change which view is used.
        switch (bundleBinding.variant) {
            case 6:
                component1 = (LinearLayout) bundleBinding.root;
                break;
            default:
                component1 = (LinearLayout) bundleBinding.root;
                break;
        }
        Intrinsics.checkNotNullExpressionValue(component1, "binding.root");
        this.binding = bundleBinding;
        TypedValue typedValue = new TypedValue();
        switch (bundleBinding.variant) {
            case 6:
                component1 = (LinearLayout) bundleBinding.root;
                break;
            default:
                component1 = (LinearLayout) bundleBinding.root;
                break;
        }
        // Resolves against the row's own context so the colours follow the current theme.
        component1.getContext().getTheme().resolveAttribute(R.attr.colorOnSurface, typedValue, true);
        this.primaryTextColor = typedValue.data;
        TypedValue typedValue2 = new TypedValue();
        LinearLayout component12 = (LinearLayout) bundleBinding.root;
        component12.getContext().getTheme().resolveAttribute(R.attr.colorOnSurfaceVariant, typedValue2, true);
        this.secondaryTextColor = typedValue2.data;
    }
}
