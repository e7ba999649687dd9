package databinding

import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.card.MaterialCardView

/** View binding of view_other_destination (one card of the More list). */
class ViewOtherDestinationBinding(
    @JvmField val root: MaterialCardView,
    @JvmField val ivDisabledOverlay: ImageView,
    @JvmField val ivImage: ImageView,
    @JvmField val tvName: TextView,
)
