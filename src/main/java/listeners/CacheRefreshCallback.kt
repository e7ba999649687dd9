package listeners

import android.content.Context
import com.welbelix.standartstats.util.cache.BundlesCache
import com.welbelix.standartstats.util.cache.CacheManager
import com.welbelix.standartstats.util.cache.ItemsCache

/** Once the bundles are refreshed, refreshes the items, which are sorted by the bundles. */
class CacheRefreshCallback(private val context: Context) : (BundlesCache, Throwable?) -> Unit {
    override fun invoke(bundles: BundlesCache, error: Throwable?) {
        // Runs whether or not error is null, so items are refreshed even after a failed bundle
        // refresh.
        CacheManager<ItemsCache>(context, CacheManager.CacheType.ITEMS_CACHE).refreshCache()
    }
}
