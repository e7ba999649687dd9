/*
 * Holds a challenge row's binding and two text colours resolved once from the theme:
 * colorOnSurface, which ChallengeListAdapter uses for enabled challenges, and
 * colorOnSurfaceVariant for disabled ones. Passing true to resolveAttribute follows references, so
 * data holds the final colour.
 */
package app.stats.ui;

import android.util.TypedValue;

import com.welbelix.standartstats.R;

import databinding.ViewChallengeBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ChallengeViewHolder extends ViewHolder {
    public static final int DEFAULT_INDEX = 0;
    public final ViewChallengeBinding binding;
    public final int primaryTextColor;
    public final int secondaryTextColor;

    public ChallengeViewHolder(ViewChallengeBinding challengeBinding) {
        super(challengeBinding.root);
        this.binding = challengeBinding;
        TypedValue typedValue = new TypedValue();
        challengeBinding.root.getContext().getTheme().resolveAttribute(R.attr.colorOnSurface, typedValue, true);
        this.primaryTextColor = typedValue.data;
        TypedValue variantValue = new TypedValue();
        challengeBinding.root.getContext().getTheme().resolveAttribute(R.attr.colorOnSurfaceVariant, variantValue, true);
        this.secondaryTextColor = variantValue.data;
    }
}
