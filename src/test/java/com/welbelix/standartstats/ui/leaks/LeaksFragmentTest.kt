/*
 * Tests the upcoming-items list opened from the more menu. One test loads the list through the
 * server and taps a row to open the item page. The other hands the fragment's ResponseHandler an
 * answer whose items array is empty, then checks the list and the loading view.
 */
package com.welbelix.standartstats.ui.leaks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.response.ResponseHandler
import app.ui.preview.FortniteItemAdapter
import com.welbelix.standartstats.AppHost
import com.welbelix.standartstats.ItemViewActivity
import com.welbelix.standartstats.R
import com.welbelix.standartstats.util.dataclasses.FortniteItem
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class LeaksFragmentTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = AppHost.start()
    }

    @After
    fun stop() = AppHost.stop(server)


    @Test
    fun theUpcomingItemsShowNewestFirstAndATapOpensTheItem() {
        val activity = AppHost.openMoreEntry(R.id.navigation_leaks)
        // Loading turns GONE once the answer is handled, so the list is filled by then.
        AppHost.waitFor("the leaks") { activity.findViewById<View>(R.id.ll_loading).visibility == View.GONE }

        // startsWith accepts any query string after the path.
        assertTrue(server.requests().any { it.startsWith("/fortniteapi.io/v2/items/upcoming") })
        val list = activity.findViewById<RecyclerView>(R.id.rv_leaks_list)
        assertEquals(listOf("Frostvale", "Icicle Pick"), (list.adapter as FortniteItemAdapter).items.map { it.name })
        // Position 1 is Icicle Pick, so the started page carries the pickaxe's id.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(ItemViewActivity::class.java.name, detail.component!!.className)
        assertEquals("Pickaxe_ID_760_Icicle", (detail.getSerializableExtra("item") as FortniteItem).id)
    }

    @Test
    fun anAnswerWithoutItemsShowsAnEmptyList() {
        val activity = AppHost.openMoreEntry(R.id.navigation_leaks)
        // The first primaryNavigationFragment is the host, and its own primary child is the shown
        // screen, cast to LeaksFragment.
        val fragment = activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.primaryNavigationFragment as LeaksFragment

        // The handler is called directly on the test thread, without waiting for the request the
        // screen started.
        ResponseHandler(4, fragment).invoke(JSONObject("""{"result": true, "items": []}"""))

        assertEquals(0, fragment.binding.list.adapter!!.itemCount)
        // An empty answer still hides the loading view.
        assertEquals(View.GONE, fragment.binding.llLoading.visibility)
    }
}
