/*
 * Downloads the full item list and groups each item's icon link under its type name, producing one
 * sticker map category per distinct type.
 */
package app.stickers

import app.misc.NetworkHelper
import com.welbelix.standartstats.ui.stickers.CreateStickerPackActivity

class ItemsLoadTask(private val activity: CreateStickerPackActivity, private val catalog: StickerPackViewModel) {
    suspend fun run() {
        val jsonObject = NetworkHelper.requestAwait(activity, "https://fortniteapi.io/v2/items/list?fields=images,type")
        val items = jsonObject.getJSONArray("items")
        for (i in 0 until items.length()) {
            val category = items.getJSONObject(i).getJSONObject("type").getString("name")
            val iconLink = items.getJSONObject(i).getJSONObject("images").getString("icon")
            // A category is created the first time its type appears and appended to afterwards.
            // For example, two items of type X yield one key X with two links. Repeated links stay
            // until the setup step deduplicates them.
            if (catalog.stickerMap.containsKey(category)) {
                catalog.stickerMap[category]!!.add(iconLink)
            } else {
                catalog.stickerMap[category] = arrayListOf(iconLink)
            }
        }
    }
}
