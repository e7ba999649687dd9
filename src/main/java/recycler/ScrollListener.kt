package recycler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.preview.IndicatorAdapter

/**
 * Keeps a page indicator on the page the watched list shows: the first wholly visible page, or
 * the first visible one while none is. [kind] tells the uses of this class apart; 1 is this listener.
 */
class ScrollListener(private val kind: Int, private val indicator: IndicatorAdapter) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only a LinearLayoutManager can report visible positions here; with any other layout
        // manager the indicator is left as it is.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val complete = layoutManager.findFirstCompletelyVisibleItemPosition()
        val position = if (complete != RecyclerView.NO_POSITION) complete else layoutManager.findFirstVisibleItemPosition()
        // NO_POSITION means an empty or not yet laid out list. The indicator is redrawn only when
        // the page really changes.
        if (position != RecyclerView.NO_POSITION && position != indicator.selectedIndex) {
            indicator.selectedIndex = position
            indicator.notifyDataSetChanged()
        }
    }
}
