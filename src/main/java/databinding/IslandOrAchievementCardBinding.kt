package databinding

import android.view.View
import android.widget.TextView
import com.google.android.material.card.MaterialCardView

/**
 * View binding of two card layouts: view_legacy_achievement ([variant] 12: [image] and [badge] are
 * the ShapeableImageViews iv_image and iv_owned) and view_island (11: [image] is the ImageView
 * iv_image, [badge] the TextView tv_banner_promoted).
 */
class IslandOrAchievementCardBinding(
    val root: MaterialCardView,
    @JvmField val image: View,
    @JvmField val badge: View,
    @JvmField val description: TextView,
    @JvmField val name: TextView,
    @JvmField val variant: Int,
)
