package shop

import com.welbelix.standartstats.ui.shop.ShopFragment
import com.welbelix.standartstats.util.cache.BundlesCache

/**
 * The shop's two answers, chosen by [kind]: 0 takes the bundles cache, keeps its bundles and
 * builds the shop again with them; 1 takes a failed shop request and shows what the shop has.
 * Both then update the views on the UI thread.
 */
class ShopCallback(private val fragment: ShopFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The bundles are taken at once; the fragment's field is set only on the UI
                // thread, together with the rebuild.
                val bundles = (value as BundlesCache).bundles
                // Once the fragment is detached, activity is null and the answer is dropped.
                fragment.activity?.runOnUiThread {
                    fragment.bundles = bundles
                    fragment.loadCachedBundles()
                }
            }
            else -> fragment.activity?.runOnUiThread { fragment.showShop() }
        }
    }
}
