/*
 * Fetches the achievements list and files each entry's image link under the localized achievements
 * title in the shared sticker map, keeping response order.
 */
package app.stickers

import app.misc.NetworkHelper
import com.welbelix.standartstats.R
import com.welbelix.standartstats.ui.stickers.CreateStickerPackActivity

class AchievementsLoadTask(private val activity: CreateStickerPackActivity, private val catalog: StickerPackViewModel) {
    suspend fun run() {
        val jsonObject = NetworkHelper.requestAwait(activity, "https://fortniteapi.io/v1/achievements")
        val titleKey = activity.applicationContext.getString(R.string.title_achievements)
        // Assigning a fresh list replaces anything stored earlier under this title, so running the
        // task again does not append to old links.
        catalog.stickerMap[titleKey] = ArrayList()
        val achievements = jsonObject.getJSONArray("achievements")
        for (i in 0 until achievements.length()) {
            val item = achievements.getJSONObject(i)
            catalog.stickerMap[titleKey]!!.add(item.getString("image"))
        }
    }
}
