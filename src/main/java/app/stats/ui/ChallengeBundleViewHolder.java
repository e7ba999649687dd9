package app.stats.ui;

import android.util.TypedValue;
import android.widget.LinearLayout;

import com.welbelix.standartstats.R;

import holders.BaseBundleViewHolder;

import io.ktor.utils.io.r0_2;

import bindings.BundleBinding;

/**
 * Row for one challenge bundle; resolves the two theme text colours once per holder so binding
 * does not repeat the lookup.
 */
public final class ChallengeBundleViewHolder extends BaseBundleViewHolder {
    public final BundleBinding binding;
    public final ChallengeBundlesPage bundlesPage;
    public final int primaryTextColor;
    public final int secondaryTextColor;

    public ChallengeBundleViewHolder(ChallengeBundlesPage bundlesPage, BundleBinding binding) {
        super(binding.root);
        this.bundlesPage = bundlesPage;
        LinearLayout root = binding.root;
        r0_2.g("binding.root", root);
        this.binding = binding;
        TypedValue typedValue = new TypedValue();
        // Resolves against the row's own context so the colours follow the current theme.
        root.getContext().getTheme().resolveAttribute(R.attr.colorOnSurface, typedValue, true);
        this.primaryTextColor = typedValue.data;
        TypedValue variantValue = new TypedValue();
        root.getContext().getTheme().resolveAttribute(R.attr.colorOnSurfaceVariant, variantValue, true);
        this.secondaryTextColor = variantValue.data;
    }
}
