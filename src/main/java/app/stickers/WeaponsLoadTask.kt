/*
 * Downloads the loot list and stores each weapon's icon link under the localized weapons title in
 * the shared sticker map, replacing any earlier list.
 */
package app.stickers

import app.misc.NetworkHelper
import com.welbelix.standartstats.R
import com.welbelix.standartstats.ui.stickers.CreateStickerPackActivity

class WeaponsLoadTask(private val activity: CreateStickerPackActivity, private val catalog: StickerPackViewModel) {
    suspend fun run() {
        val jsonObject = NetworkHelper.requestAwait(activity, "https://fortniteapi.io/v1/loot/list")
        val titleKey = activity.applicationContext.getString(R.string.title_weapons)
        catalog.stickerMap[titleKey] = ArrayList()
        val weapons = jsonObject.getJSONArray("weapons")
        for (i in 0 until weapons.length()) {
            val item = weapons.getJSONObject(i)
            // Weapon icons sit one level deeper, inside each entry's images object.
            catalog.stickerMap[titleKey]!!.add(item.getJSONObject("images").getString("icon"))
        }
    }
}
