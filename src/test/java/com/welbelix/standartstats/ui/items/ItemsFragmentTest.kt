/*
 * Exercises the item browser in OtherFunctionsActivity against the items cache, which setUp
 * refreshes through ShopTestCaches after starting the server. browser opens the activity at the
 * items destination, or with a given intent, and waits for the list's adapter. shown reads the
 * names the adapter holds, while cached reads the same cache directly, filtered by rarity. Each
 * check therefore compares the screen with the cache rather than with a fixed list. The tests
 * cover the rarity link on an item page, the search field, the filter dialog, and a cache callback
 * run from another thread.
 */
package com.welbelix.standartstats.ui.items

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.cosmetics.Rarity
import app.dispatch.SwitchLambda
import app.ui.preview.FortniteItemAdapter
import com.welbelix.standartstats.AppHost
import com.welbelix.standartstats.ItemViewActivity
import com.welbelix.standartstats.OtherFunctionsActivity
import com.welbelix.standartstats.R
import com.welbelix.standartstats.ui.shop.ShopTestCaches
import com.welbelix.standartstats.util.cache.CacheManager
import com.welbelix.standartstats.util.cache.ItemsCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class ItemsFragmentTest {
    private lateinit var server: StandInServer
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = AppHost.start()
        // This refresh runs before each test, so cached() and the browser read the same items.
        ShopTestCaches.refresh(CacheManager.CacheType.ITEMS_CACHE)
    }

    @After
    fun tearDown() = AppHost.stop(server)

    /**
     * The default intent asks for the items destination through the destination extra. A caller
     * can instead pass the intent that another screen started.
     */
    private fun browser(intent: Intent = Intent(context, OtherFunctionsActivity::class.java).putExtra("destination", R.id.navigation_items)) =
        Robolectric.buildActivity(OtherFunctionsActivity::class.java, intent).setup().get().also { a ->
            AppHost.waitFor("the items") { a.findViewById<RecyclerView>(R.id.rv_item_list)?.adapter != null }
        }

    /**
     * The names are compared as sets, so order and repeated names do not matter.
     */
    private fun shown(activity: OtherFunctionsActivity) =
        (activity.findViewById<RecyclerView>(R.id.rv_item_list).adapter as FortniteItemAdapter).items.map { it.name }.toSet()

    /**
     * Rarity.ANY keeps every item; any other rarity keeps only the items of that rarity.
     */
    private fun cached(rarity: Rarity = Rarity.ANY) = CacheManager<ItemsCache>(context, CacheManager.CacheType.ITEMS_CACHE)
        .getCache().getItems().filter { rarity == Rarity.ANY || it.rarity == rarity }.map { it.name }.toSet()

    @Test
    fun theRarityOfAnItemAndTheSearchFilterTheBrowser() {
        val intent = Intent(context, ItemViewActivity::class.java).putExtra("item_id", "CID_A_200_Athena_Commando_F_Tidecaller")
        val item = Robolectric.buildActivity(ItemViewActivity::class.java, intent).setup().get()
        // The page's content becomes visible once the item is loaded, so the rarity tap waits for
        // it.
        AppHost.waitFor("the item") { item.findViewById<View>(R.id.ll_content).visibility == View.VISIBLE }
        item.findViewById<View>(R.id.tv_item_rarity).performClick()
        // The intent started by the rarity tap opens the browser already filtered to the item's
        // rarity, which is epic here.
        val activity = browser(shadowOf(item).nextStartedActivity)
        assertEquals(cached(Rarity.EPIC), shown(activity))
        assertTrue(shown(activity).contains("Tidecaller") && !shown(activity).contains("Emberline"))

        val search = activity.findViewById<EditText>(R.id.et_search_items)
        // The search narrows the rarity-filtered list and ignores case. Emberline also contains
        // "ember" but is outside the epic filter, so only Ember Cape shows.
        search.setText("ember")
        assertEquals(setOf("Ember Cape"), shown(activity))
        // Clearing the search restores the rarity-filtered list, not the whole cache.
        search.setText("")
        assertEquals(cached(Rarity.EPIC), shown(activity))
    }

    @Test
    fun theFilterDialogAppliesTheRarityPicked() {
        val activity = browser()
        assertEquals(cached(), shown(activity))
        activity.findViewById<View>(R.id.iv_filter).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val rarity = dialog.findViewById<AutoCompleteTextView>(R.id.et_item_rarity)
        // The click listener is called directly, with the position found by scanning the adapter
        // for the Rare label.
        rarity.onItemClickListener.onItemClick(null, null, (0 until rarity.adapter.count).first { rarity.adapter.getItem(it) == "Rare" }, 0)
        // The filter takes effect only on Apply, which also closes the dialog.
        dialog.findViewById<View>(R.id.bt_apply).performClick()

        assertEquals(cached(Rarity.RARE), shown(activity))
        assertTrue(shown(activity).contains("Glasswave"))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun itemsArrivingOnTheCachesThreadChangeTheViewsOnTheMainThread() {
        val activity = browser()
        val loading = activity.findViewById<View>(R.id.ll_loading)
        // The items fragment is the first child of the nav host's own fragment manager.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        val cache = CacheManager<ItemsCache>(context, CacheManager.CacheType.ITEMS_CACHE).getCache()

        // The callback runs on a plain thread, and join waits for it, so the checks below run only
        // after it returns.
        Thread { SwitchLambda(9, host.childFragmentManager.fragments.first()).invoke(cache) }.apply { start(); join() }
        // Nothing was touched on the worker; the main thread then shows the items again.
        assertEquals(View.GONE, loading.visibility)
        // Idling the main looper runs the view changes that the callback posted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, loading.visibility)
        assertEquals(cached(), shown(activity))
    }
}
