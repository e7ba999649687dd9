package app.lorvidor.ui

import app.misc.SettingKey
import app.misc.SettingsHelper
import app.shop.ShopAdapter
import com.welbelix.standartstats.util.dataclasses.LorvidorItem
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup as t_2
import androidx.recyclerview.widget.RecyclerView.Adapter as f0_2

class SpanSizeCallback (val lookup: f0_2<*>, val kind: Int) : t_2() {

    override fun getSpanSize(position: Int): Int {

        when (kind) {
            0 -> {
                var spanSize = SettingsHelper.getSetting<Int>(SettingKey.ITEM_COLUMN_COUNT)
                // Kind 0 requires a LorvidorAdapter as lookup and any other kind a ShopAdapter,
                // or the cast throws.
                when ((this.lookup as LorvidorAdapter).getItemViewType(position)) {
                    0, 1 -> {}
                    2 -> {
                        var separator = 0
                        // Count the lorvidor rows back from the position up to the nearest other row; 0 if there is none
                        var i = position
                        while (i >= 0 && this.lookup.images[i] is LorvidorItem) {
                            separator++
                            i--
                        }
                        // A run reaching index 0 counts as 0, which is even, so that row gets 1.
                        if (i < 0) {
                            separator = 0
                        }
                        val evenType = (separator % 2 == 0)
                        val isAfterFourthSeparator = (separator > 1)
                        val afterTargetAdapterType = (position + 1 >= this.lookup.images.size || this.lookup.images[position + 1] is LorvidorLevelLock)
                        // A lorvidor row keeps the full column count only when its run is odd,
                        // longer than 1, and followed by a LorvidorLevelLock or the list end.
                        // For example, a run of 3 before a lock stays full, while a run of 4 gets
                        // 1.
                        if (evenType || !isAfterFourthSeparator || !afterTargetAdapterType) {
                            spanSize = 1
                        }
                    }
                    else -> spanSize = 1
                }
                return spanSize
            }
            else -> {
                var spanSize = 1
                when ((this.lookup as ShopAdapter).getItemViewType(position)) {
                    0 -> spanSize = SettingsHelper.getSetting<Int>(SettingKey.ITEM_COLUMN_COUNT)
                }
                return spanSize
            }
        }
    }

}
