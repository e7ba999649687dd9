/*
 * Binds one challenge-bundle category row in a list: it holds the row's view binding, reads two
 * theme colours once at construction, and reacts to taps. A tap on a category with exactly one
 * bundle starts ChallengeActivity for that bundle, and any other tap goes to the base holder's
 * onClick. animateArrow and setArrowRotation turn the arrow icon between -90° for collapsed and 0°
 * for expanded. currentCategory must be assigned before a tap arrives, or onClick throws.
 */
package app.stats.ui;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.welbelix.standartstats.ui.challenges.ChallengeActivity;

import databinding.ViewChallengeBundleCategoryBinding;

import holder.CategoryViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryHeader extends CategoryViewHolder {
    public final ChallengeBundlesPage adapter;
    public final ViewChallengeBundleCategoryBinding binding;
    /**
     * Assigned from outside this class; onClick throws an uninitialized-property exception if it
     * is still null when a tap arrives.
     */
    public CategoryItem currentCategory;
    /**
     * Replaced on every animateArrow call, so it holds only the most recently started rotation.
     */
    public RotateAnimation arrowAnimation;
    public final int onSurfaceColor;
    public final int onSurfaceVariantColor;

    public CategoryHeader(ChallengeBundlesPage adapter, ViewChallengeBundleCategoryBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullExpressionValue(binding.getRoot(), "binding.root");
        this.adapter = adapter;
        this.binding = binding;
        // resolveAttribute with resolveRefs true follows theme references, so data holds the final
        // colour rather than a reference id. Both fields are final, so a later theme change does
        // not update them.
        TypedValue typedValue = new TypedValue();
        binding.getRoot().getContext().getTheme().resolveAttribute(com.welbelix.standartstats.R.attr.colorOnSurface, typedValue, true);
        this.onSurfaceColor = typedValue.data;
        TypedValue variantValue = new TypedValue();
        binding.getRoot().getContext().getTheme().resolveAttribute(com.welbelix.standartstats.R.attr.colorOnSurfaceVariant, variantValue, true);
        this.onSurfaceVariantColor = variantValue.data;
    }

    @Override
    public final void onClick(View view) {
        CategoryItem categoryItem = this.currentCategory;
        if (categoryItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentCategory");
            throw null;
        } else if (categoryItem.bundles.size() == 1) {
            // A category with a single bundle opens that bundle directly
            Context context = this.binding.getRoot().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
            CategoryItem category = this.currentCategory;
            if (category != null) {
                ChallengeBundle bundle = category.bundles.get(0);
                Intrinsics.checkNotNullExpressionValue(bundle, "currentCategory.bundles[0]");
                Intent intent = new Intent(context, ChallengeActivity.class);
                // ChallengeBundle is Serializable, so it is passed as a Serializable extra under the
                // key "bundle".
                intent.putExtra("bundle", bundle);
                context.startActivity(intent);
                // Returning here skips super.onClick, so single-bundle categories never reach the
                // base click handling.
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("currentCategory");
            throw null;
        } else {
            // Both an empty bundle list and two or more bundles fall through to the base holder's
            // handling.
            super.onClick(view);
        }
    }

    @Override
    public final void animateArrow(boolean wasExpanded) {
        // Both animations end at 0°: true starts from 90° and false from -90°, pivoting on the
        // view centre.
        RotateAnimation rotateAnimation = wasExpanded ? new RotateAnimation(90.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f) : new RotateAnimation(-90.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        this.arrowAnimation = rotateAnimation;
        rotateAnimation.setDuration(200);
        RotateAnimation rotateAnimation2 = this.arrowAnimation;
        if (rotateAnimation2 != null) {
            // Fill-after keeps the final 0° frame once the 200 ms run ends instead of snapping
            // back to the start angle. The view's own rotation property is left as it was.
            rotateAnimation2.setFillAfter(true);
            ImageView imageView = this.binding.arrowIcon;
            RotateAnimation rotateAnimation3 = this.arrowAnimation;
            if (rotateAnimation3 != null) {
                imageView.startAnimation(rotateAnimation3);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("animation");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("animation");
            throw null;
        }
    }

    @Override
    public final void setArrowRotation(boolean expanded) {
        // expanded is a field of the base holder; storing it here keeps it in step with the arrow.
        this.expanded = expanded;
        if (expanded) {
            // The angle is applied at once with no animation: 0° for expanded, -90° for collapsed.
            this.binding.arrowIcon.setRotation(0.0f);
        } else {
            this.binding.arrowIcon.setRotation(-90.0f);
        }
    }
}
