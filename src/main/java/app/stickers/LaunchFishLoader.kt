/*
 * Performs the fish load off the main thread, swallowing every exception so the calling coroutine
 * continues regardless.
 */
package app.stickers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LaunchFishLoader(private val catalog: StickerPackViewModel) {
    suspend fun run() {
        try {
            withContext(Dispatchers.IO) { FishLoadTask(catalog.activity, catalog).run() }
        } catch (e: Exception) {}
    }
}
