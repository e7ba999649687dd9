/*
 * Tests the items cache refresh against a StandInServer that this class starts itself, passing the
 * server's address to NetworkHelper through a system property. refreshItems runs one refresh and
 * blocks on a latch until its callback hands back the cache and any error. One test reads typed
 * items from the filled cache; the other stops the server first and checks that the shared refresh
 * listeners hear of the failure.
 */
package com.welbelix.standartstats.util.cache

import app.cosmetics.CosmeticType
import app.cosmetics.Rarity
import app.misc.NetworkHelper
import com.welbelix.standartstats.App
import com.welbelix.standartstats.util.dataclasses.LorvidorItem
import com.welbelix.standartstats.util.dataclasses.ShopItem
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ItemsCacheTest {
    private lateinit var server: StandInServer
    private val app: App = ApplicationProvider.getApplicationContext()

    @Before
    fun startServer() {
        server = StandInServer.start(0)
        // Set before any refresh so requests reach this server, and cleared in stopServer so the
        // address does not carry over into later tests in the same JVM.
        System.setProperty(NetworkHelper.SERVER_PROPERTY, server.address())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(NetworkHelper.SERVER_PROPERTY)
    }

    private fun refreshItems(): Pair<ItemsCache, Throwable?> {
        val done = CountDownLatch(1)
        // The callback may run on another thread; countDown after the assignment and await before
        // the read order the write before the return below.
        var result: Pair<ItemsCache, Throwable?>? = null
        CacheManager<ItemsCache>(app, CacheManager.CacheType.ITEMS_CACHE).refreshCache(true) { cache, error ->
            result = cache to error
            done.countDown()
        }
        // A false await after 20 seconds fails here, before the !! on result is reached.
        assertTrue("the refresh ended", done.await(20, TimeUnit.SECONDS))
        return result!!
    }

    @Test
    fun theItemsCacheIsFilledFromTheServersItemList() {
        val (cache, error) = refreshItems()

        assertNull(error)
        assertTrue(server.requests().any { it.startsWith("/fortniteapi.io/v2/items/list?") })
        val emberline = cache.getItem("cid_a_101_athena_commando_f_emberline") as ShopItem
        assertEquals("Emberline", emberline.name)
        assertEquals(Rarity.LEGENDARY, emberline.rarity)
        assertEquals(CosmeticType.SKIN, emberline.itemType)
        // releaseSeason is nullable; with ?. a missing season compares as null and fails against
        // 29.
        assertEquals(29, emberline.releaseSeason?.seasonId)
        assertTrue(cache.getItem("CID_A_200_Athena_Commando_F_Tidecaller") is LorvidorItem)
        // No entry whose id starts with CosmeticVariant survives the refresh, even when asking for
        // CosmeticType.ANY.
        assertTrue(cache.getItems(CosmeticType.ANY).none { it.id.startsWith("CosmeticVariant") })
    }

    @Test
    fun aFailedRequestTellsTheRefreshListeners() {
        val failed = mutableListOf<CacheManager.CacheType>()
        val listener = object : CacheManager.CacheRefreshListener {
            override fun onCacheRefreshStarted(cacheType: CacheManager.CacheType) {}
            override fun onCacheRefreshSucceeded(cacheType: CacheManager.CacheType) {}
            override fun onCacheRefreshFailed(cacheType: CacheManager.CacheType, throwable: Throwable) {
                failed += cacheType
            }
        }
        // The listener list is reached through the class, not an instance, so it is shared; the
        // finally block removes the listener so later tests do not receive its calls.
        CacheManager.cacheRefreshListeners.add(listener)
        // Stopping the server before the refresh makes the request fail; the callback still fires
        // with an error, so the latch opens.
        server.stop()
        try {
            val (_, error) = refreshItems()

            assertTrue(error != null)
            // Exactly one failure, for ITEMS_CACHE, reaches the listener.
            assertEquals(listOf(CacheManager.CacheType.ITEMS_CACHE), failed)
        } finally {
            CacheManager.cacheRefreshListeners.remove(listener)
        }
    }
}
