/*
 * Downloads the vehicle list and stores each vehicle's icon link under the localized vehicles
 * title in the shared sticker map, replacing any earlier list there.
 */
package app.stickers

import app.misc.NetworkHelper
import com.welbelix.standartstats.R
import com.welbelix.standartstats.ui.stickers.CreateStickerPackActivity

class VehiclesLoadTask(private val activity: CreateStickerPackActivity, private val catalog: StickerPackViewModel) {
    suspend fun run() {
        val jsonObject = NetworkHelper.requestAwait(activity, "https://fortniteapi.io/v2/game/vehicles")
        val titleKey = activity.applicationContext.getString(R.string.title_vehicles)
        catalog.stickerMap[titleKey] = ArrayList()
        val vehicles = jsonObject.getJSONArray("vehicles")
        for (i in 0 until vehicles.length()) {
            val item = vehicles.getJSONObject(i)
            // Vehicle entries supply their picture in the icon field, unlike the image field the
            // achievement and fish entries use.
            catalog.stickerMap[titleKey]!!.add(item.getString("icon"))
        }
    }
}
