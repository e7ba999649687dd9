/*
 * Moves the weapons load onto the IO dispatcher and catches and ignores any exception it throws.
 */
package app.stickers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LaunchWeaponsLoader(private val catalog: StickerPackViewModel) {
    suspend fun run() {
        try {
            withContext(Dispatchers.IO) { WeaponsLoadTask(catalog.activity, catalog).run() }
        } catch (e: Exception) {}
    }
}
