package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView

/**
 * View binding of view_challenge_bundle_category (a category row of the challenges list); [variant]
 * 11 is the only layout it serves. The expand arrow is also read as [arrowIcon].
 */
class ViewChallengeBundleCategoryBinding(
    val root: LinearLayout,
    @JvmField val flCategoryIconContainer: FrameLayout,
    @JvmField val ivCategoryBackground: ShapeableImageView,
    @JvmField val ivCategoryImage: ShapeableImageView,
    @JvmField val ivExpandCollapseArrow: ImageView,
    @JvmField val tvCategoryName: TextView,
    @JvmField val variant: Int,
) {
    /**
     * arrowIcon is the same ImageView as ivExpandCollapseArrow. JvmField exposes it to Java as a
     * field rather than a getter.
     */
    @JvmField
    val arrowIcon: ImageView = ivExpandCollapseArrow
}
