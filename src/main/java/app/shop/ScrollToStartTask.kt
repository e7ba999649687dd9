/*
 * Scrolls the adapter's linear list back to its first item; mode 0 only reposts a mode 1 task to
 * the list, which scrolls.
 */
package app.shop

import androidx.recyclerview.widget.LinearLayoutManager

import app.lorvidor.ui.LorvidorAdapter

class ScrollToStartTask(
    val adapter: LorvidorAdapter,
    val mode: Int

) : Runnable {


    override fun run() {
        if (mode == 0) {
            // Mode 0 queues the actual scroll (mode 1) on the RecyclerView
            adapter.recyclerView!!.post(ScrollToStartTask(adapter, 1))
            return
        }
        val lm = adapter.recyclerView!!.layoutManager as LinearLayoutManager
        // Half the first child's width is pushed past the start edge, so a 200px child gives
        // offset -100.
        lm.scrollToPositionWithOffset(0, -(adapter.recyclerView!!.getChildAt(0)?.width ?: 0) / 2)

        }
}
