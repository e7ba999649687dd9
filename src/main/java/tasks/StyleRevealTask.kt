package tasks

import androidx.recyclerview.widget.RecyclerView
import app.filter.FilterPropertyReference
import app.lorvidor.ui.LorvidorAdapter
import app.ui.preview.VariantSelectHandler
import app.ui.preview.VariantSelection
import com.welbelix.standartstats.util.dataclasses.FortniteItem

/**
 * Fills a style video page's style picker with the item's style channels; a picked variant loads
 * the matching video. [kind] tells the uses of this class apart; 5 is this task.
 */
class StyleRevealTask(private val holder: VariantSelection, private val kind: Int, private val item: FortniteItem) : Runnable {
    /**
     * A new adapter is made on each run, over a copy of the channels, so later changes to the
     * item's list are not shown.
     */
    override fun run() {
        (holder.binding.styles as RecyclerView).adapter = LorvidorAdapter(
            ArrayList<Any?>(item.styleChannels),
            FilterPropertyReference(14, holder),
            VariantSelectHandler(holder, 0, item)
        )
    }
}
