/*
 * Downloads the fish loot list and stores each fish's image link under the localized fish title in
 * the shared sticker map.
 */
package app.stickers

import app.misc.NetworkHelper
import com.welbelix.standartstats.R
import com.welbelix.standartstats.ui.stickers.CreateStickerPackActivity

class FishLoadTask(private val activity: CreateStickerPackActivity, private val catalog: StickerPackViewModel) {
    suspend fun run() {
        val jsonObject = NetworkHelper.requestAwait(activity, "https://fortniteapi.io/v1/loot/fish")
        val titleKey = activity.applicationContext.getString(R.string.title_fish)
        // The title starts with an empty list that replaces any earlier one. Links are then
        // appended in the order the response lists them.
        catalog.stickerMap[titleKey] = ArrayList()
        val fish = jsonObject.getJSONArray("fish")
        for (i in 0 until fish.length()) {
            val item = fish.getJSONObject(i)
            catalog.stickerMap[titleKey]!!.add(item.getString("image"))
        }
    }
}
