/*
 * Runs one CacheManager refresh for the given cache type and blocks the test until its callback
 * fires, so a screen opened afterwards finds that cache filled.
 */
package com.welbelix.standartstats.ui.shop

import androidx.test.core.app.ApplicationProvider
import com.welbelix.standartstats.util.cache.Cache
import com.welbelix.standartstats.util.cache.CacheManager
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Fills a cache from the stand-in, as MainActivity's refresh does before the screens read it. */
object ShopTestCaches {
    fun refresh(type: CacheManager.CacheType) {
        val done = CountDownLatch(1)
        var error: Throwable? = null
        // The callback records the error before releasing the latch, and the latch orders that
        // write before the assertNull read below, even if the callback runs on another thread.
        CacheManager<Cache>(ApplicationProvider.getApplicationContext(), type).refreshCache(true) { _, e ->
            error = e
            done.countDown()
        }
        assertTrue("the $type refresh ended", done.await(20, TimeUnit.SECONDS))
        assertNull(error)
    }
}
