/*
 * Checks the predicted shop screen. The first test refreshes the items cache through the shop
 * tests' helper, opens the screen from the More list and reads the order of the adapter's item
 * names. The second test waits for the first load to finish, then hands an empty ItemsCache
 * straight to the fragment through a SwitchLambda and expects an empty list.
 */
package com.welbelix.standartstats.ui.predicted_shop

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.SwitchLambda
import app.ui.preview.FortniteItemAdapter
import com.welbelix.standartstats.AppHost
import com.welbelix.standartstats.R
import com.welbelix.standartstats.ui.shop.ShopTestCaches
import com.welbelix.standartstats.util.cache.CacheManager
import com.welbelix.standartstats.util.cache.ItemsCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class PredictedShopFragmentTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = AppHost.start()
    }

    @After
    fun stop() = AppHost.stop(server)


    @Test
    fun shopItemsShowClosestToTheirUsualReturnFirst() {
        // The items cache is refreshed before the screen opens, so the ranking below has items to
        // work on.
        ShopTestCaches.refresh(CacheManager.CacheType.ITEMS_CACHE)

        val activity = AppHost.openMoreEntry(R.id.navigation_predicted_shop)
        AppHost.waitFor("the predicted shop") { activity.findViewById<View>(R.id.ll_loading).visibility == View.GONE }

        // Both were last in the shop 30 days ago: Driftwing returns every 30 days, Tumble Step
        // every 60; the items in today's shop come last.
        val names = (activity.findViewById<RecyclerView>(R.id.rv_predicted_shop).adapter as FortniteItemAdapter).items.map { it.name }
        // Only the first two names have a fixed order. The last three are compared as a set,
        // because their order among themselves is not asserted.
        assertEquals(listOf("Driftwing", "Tumble Step"), names.take(2))
        assertEquals(setOf("Emberline", "Stormcleaver", "Lavaheart"), names.takeLast(3).toSet())
        // Seven items in all: two at the front, three at the end and two between them.
        assertEquals(7, names.size)
    }

    @Test
    fun anEmptyCacheShowsAnEmptyList() {
        val activity = AppHost.openMoreEntry(R.id.navigation_predicted_shop)
        val fragment = activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.primaryNavigationFragment as PredictedShopFragment

        // The first load must end first, or it could overwrite the empty result that is fed in
        // next.
        AppHost.waitFor("the cached items") { fragment.binding.llLoading.visibility == View.GONE }

        SwitchLambda(10, fragment).invoke(ItemsCache())

        assertEquals(0, fragment.binding.rvList.adapter!!.itemCount)
    }
}
