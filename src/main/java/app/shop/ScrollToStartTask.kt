package app.shop

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.lorvidor.ui.LorvidorAdapter

/**
 * Runnable with two modes: 0 defers to the next frame by posting a mode-1 copy, and any other
 * value scrolls immediately.
 */
class ScrollToStartTask(
    val adapter: LorvidorAdapter,
    val whichScroll: Int

) : Runnable {


    override fun run() {
        if (whichScroll == 0) {
            // Mode 0 queues the actual scroll (mode 1) on the RecyclerView
            (adapter.recyclerView as RecyclerView).post(ScrollToStartTask(adapter, 1))
            return
        }
        // The cast assumes the RecyclerView uses a LinearLayoutManager (GridLayoutManager also
        // qualifies).
        val lm = (adapter.recyclerView as RecyclerView).layoutManager as LinearLayoutManager
        val result = run {
            val field = adapter.recyclerView as RecyclerView
            val firstView: View? =
                field.getChildAt(0)
            -(firstView?.width ?: 0) / 2
        }
        lm.scrollToPositionWithOffset(0, result)

        }
}
