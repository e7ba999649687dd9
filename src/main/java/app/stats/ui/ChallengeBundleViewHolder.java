/*
 * Holds a challenge bundle row's binding and its page, and resolves two text colours from the
 * row's theme once, when the holder is built, so binding need not look them up again.
 */
package app.stats.ui;

import android.util.TypedValue;
import android.widget.LinearLayout;

import com.welbelix.standartstats.R;

import holders.BaseBundleViewHolder;

import kotlin.jvm.internal.Intrinsics;

import databinding.ViewChallengeBundleBinding;

public final class ChallengeBundleViewHolder extends BaseBundleViewHolder {
    public final ViewChallengeBundleBinding binding;
    public final ChallengeBundlesPage bundlesPage;
    public final int primaryTextColor;
    public final int secondaryTextColor;

    public ChallengeBundleViewHolder(ChallengeBundlesPage bundlesPage, ViewChallengeBundleBinding binding) {
        super(binding.root);
        this.bundlesPage = bundlesPage;
        LinearLayout root = binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        this.binding = binding;
        TypedValue typedValue = new TypedValue();
        // Passing true follows attribute references, so data ends up as the final colour; each
        // attribute gets its own TypedValue so the two results stay separate.
        root.getContext().getTheme().resolveAttribute(R.attr.colorOnSurface, typedValue, true);
        this.primaryTextColor = typedValue.data;
        TypedValue variantValue = new TypedValue();
        root.getContext().getTheme().resolveAttribute(R.attr.colorOnSurfaceVariant, variantValue, true);
        this.secondaryTextColor = variantValue.data;
    }
}
