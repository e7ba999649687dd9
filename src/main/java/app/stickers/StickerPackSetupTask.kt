/*
 * Fills the sticker catalog from five sources at once, then wires the results into the activity's
 * two image lists. Each loader is launched in the given scope and joined, so deduplication and
 * adapter setup run only after every source has finished. A failing source leaves its category
 * partially filled or absent.
 */
package app.stickers

import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.SwitchLambda
import app.filter.FilterLambda
import app.lorvidor.ui.LorvidorAdapter
import com.welbelix.standartstats.R.id as Ids
import com.welbelix.standartstats.ui.stickers.GridAutofitLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class StickerPackSetupTask(private val scope: CoroutineScope, private val catalog: StickerPackViewModel) {
    suspend fun run() {
        listOf(
            scope.launch { LaunchItemsLoader(catalog).run() },
            scope.launch { LaunchFishLoader(catalog).run() },
            scope.launch { LaunchWeaponsLoader(catalog).run() },
            scope.launch { LaunchAchievementsLoader(catalog).run() },
            scope.launch { LaunchVehiclesLoader(catalog).run() }
        ).joinAll()

        // Removes repeated links within each category while keeping first-occurrence order. For
        // example, [a, b, a] becomes [a, b].
        for (category in catalog.stickerMap.keys) {
            val list = catalog.stickerMap[category]!!
            catalog.stickerMap[category] = list.distinct().toCollection(ArrayList())
        }

        catalog.activity.let { host ->
            host.stickersAdapter = StickerImagesAdapter(host, catalog.stickerMap,
                { count: Int -> SwitchLambda(12, host).invoke(count) as Boolean }, FilterLambda(1, host))
            val imagesList: RecyclerView = host.findViewById(Ids.rv_images)
            imagesList.adapter = host.stickersAdapter
            // Grid cells target 85dp, converted to pixels for this screen. At density 2.0 that is
            // 170 px.
            val icon = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 85f,
                host.resources.displayMetrics).toInt()
            imagesList.layoutManager = GridAutofitLayoutManager(host, icon)
            // This adapter receives the main adapter, so it has to be created after
            // stickersAdapter is assigned.
            host.selectedStickersAdapter = LorvidorAdapter(host, host.stickersAdapter)
            host.findViewById<RecyclerView>(Ids.rv_selected_stickers).adapter = host.selectedStickersAdapter
        }
    }
}
