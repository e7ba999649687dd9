package databinding

import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.card.MaterialCardView

/** View binding of view_news (one news card); [variant] is 0. */
class ViewNewsBinding(
    @JvmField val root: MaterialCardView,
    @JvmField val banner: ImageView,
    @JvmField val category: TextView,
    @JvmField val content: TextView,
    @JvmField val postedAgo: TextView,
    @JvmField val title: TextView,
    @JvmField val variant: Int,
)
