package recycler

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Makes a list settle on whole items: [kind] 1 pages one item at a time (PagerSnapHelper), 0 lets
 * a fling run and then centres the nearest item (LinearSnapHelper).
 */
class SnapHelper(private val kind: Int) {
    fun attachToRecyclerView(recyclerView: RecyclerView) {
        (if (kind == 1) PagerSnapHelper() else LinearSnapHelper()).attachToRecyclerView(recyclerView)
    }

    fun attachTo(recyclerView: RecyclerView) = attachToRecyclerView(recyclerView)
}
