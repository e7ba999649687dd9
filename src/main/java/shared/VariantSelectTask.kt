package shared

import android.widget.ImageView
import app.ui.preview.VariantAdapter
import app.ui.preview.VariantHolder
import com.welbelix.standartstats.util.dataclasses.StyleVariant
import images.ImageLoader

/**
 * Shows one style variant's icon in its thumbnail and outlines it when it is the variant selected
 * for its channel. [kind] tells the uses of this class apart; 17 is this task.
 */
class VariantSelectTask(
    private val adapter: VariantAdapter,
    private val holder: VariantHolder,
    private val variant: StyleVariant,
    private val kind: Int,
) : Runnable {
    override fun run() {
        ImageLoader.load(holder.binding.primaryView as ImageView, variant.variantIconUrl)
        val selected = adapter.selectedStyleVariants.get() as Map<*, *>
        // A channel with no entry reads null, so no variant is outlined unless its own id is null.
        holder.setSelected(selected[adapter.styleChannel.channelId] == variant.variantId)
    }
}
