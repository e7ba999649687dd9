/*
 * Executes the item load on the IO dispatcher, and any exception from the request or parsing is
 * caught and ignored.
 */
package app.stickers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LaunchItemsLoader(private val catalog: StickerPackViewModel) {
    suspend fun run() {
        try {
            withContext(Dispatchers.IO) { ItemsLoadTask(catalog.activity, catalog).run() }
        } catch (e: Exception) {}
    }
}
