package databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * View binding of a list screen with a loading row: fragment_news ([variant] 3) and
 * fragment_predicted_shop (4). The list and the loading row are also read as [recyclerView] and
 * [loadingView].
 */
class ListScreenBinding(
    val root: FrameLayout,
    val llLoading: LinearLayout,
    val rvList: RecyclerView,
    val variant: Int,
) {
    /**
     * Both getters return the constructor's own objects on every call, not copies.
     */
    val recyclerView: RecyclerView get() = rvList
    val loadingView: LinearLayout get() = llLoading
}
