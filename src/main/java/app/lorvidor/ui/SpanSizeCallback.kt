package app.lorvidor.ui

import app.misc.SettingKey
import app.misc.SettingsHelper
import app.shop.ShopAdapter
import com.welbelix.standartstats.util.dataclasses.LorvidorItem
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpanSizeCallback (val adapter: RecyclerView.Adapter<*>, val kind: Int) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {

        when (kind) {
            0 -> {
                var spanSize = SettingsHelper.getSetting<Int>(SettingKey.ITEM_COLUMN_COUNT)
                // Kind 0 requires a LorvidorAdapter and any other kind a ShopAdapter, or the cast
                // throws.
                when ((this.adapter as LorvidorAdapter).getItemViewType(position)) {
                    0, 1 -> {}
                    2 -> {
                        var runLength = 0
                        // Count the lorvidor rows back from the position up to the nearest other row; 0 if there is none
                        var i = position
                        while (i >= 0 && this.adapter.images[i] is LorvidorItem) {
                            runLength++
                            i--
                        }
                        // A run reaching index 0 counts as 0, which is even, so that row gets 1.
                        if (i < 0) {
                            runLength = 0
                        }
                        val evenRun = (runLength % 2 == 0)
                        val longerThanOne = (runLength > 1)
                        val beforeLockOrEnd = (position + 1 >= this.adapter.images.size || this.adapter.images[position + 1] is LorvidorLevelLock)
                        // A lorvidor row keeps the full column count only when its run is odd,
                        // longer than 1, and followed by a LorvidorLevelLock or the list end.
                        // For example, a run of 3 before a lock stays full, while a run of 4 gets
                        // 1.
                        if (evenRun || !longerThanOne || !beforeLockOrEnd) {
                            spanSize = 1
                        }
                    }
                    else -> spanSize = 1
                }
                return spanSize
            }
            else -> {
                var spanSize = 1
                when ((this.adapter as ShopAdapter).getItemViewType(position)) {
                    0 -> spanSize = SettingsHelper.getSetting<Int>(SettingKey.ITEM_COLUMN_COUNT)
                }
                return spanSize
            }
        }
    }

}
