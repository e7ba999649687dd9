/*
 * Runs the achievements load on the IO dispatcher and silently drops any exception it raises, so
 * the caller never sees it.
 */
package app.stickers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LaunchAchievementsLoader(private val catalog: StickerPackViewModel) {
    suspend fun run() {
        try {
            withContext(Dispatchers.IO) { AchievementsLoadTask(catalog.activity, catalog).run() }
        } catch (e: Exception) {}
    }
}
