/*
 * Runs the vehicles load on the IO dispatcher, and a failed request or bad response is discarded
 * without reaching the caller.
 */
package app.stickers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LaunchVehiclesLoader(private val catalog: StickerPackViewModel) {
    suspend fun run() {
        try {
            withContext(Dispatchers.IO) { VehiclesLoadTask(catalog.activity, catalog).run() }
        } catch (e: Exception) {}
    }
}
