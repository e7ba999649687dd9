package runnables

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.filter.ItemFilterState
import app.ui.preview.FortniteItemAdapter
import com.welbelix.standartstats.ui.items.ItemsFragment
import com.welbelix.standartstats.util.dataclasses.FortniteItem

/**
 * Shows the items of the chosen type in the items browser, run on the UI thread: keeps them as the
 * browser's source items, gives the list its adapter once, filters them into it and hides the
 * loading view. [kind] tells the uses of this class apart; 1 is this task.
 */
class ShowItemsTask(private val fragment: ItemsFragment, private val kind: Int, private val items: ArrayList<*>) : Runnable {
    override fun run() {
        // A copy, so later changes to the list passed in do not reach the browser's items.
        fragment.items = ArrayList(items)
        val list = fragment.binding.rvItemList as RecyclerView
        // The adapter is made and attached only on the first run; later runs reuse it, so the list
        // keeps a single adapter.
        val adapter = fragment.adapter ?: FortniteItemAdapter(list, ArrayList<FortniteItem>()).also {
            fragment.adapter = it
            list.adapter = it
        }
        ItemFilterState.applyFilters(fragment.items, adapter)
        (fragment.binding.llLoading as LinearLayout).visibility = View.GONE
    }
}
