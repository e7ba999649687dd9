/*
 * Routes one-argument callbacks by the integer kind, casting target and argument to the types each
 * kind expects. The generic invoke is the entry point and forwards kinds 5, 8, 13, 9 and 10 to
 * typed overloads. Kinds 6, 7 and 12 run inline as Boolean filters. Kind 11 updates the settings
 * screen directly. An unknown kind throws IllegalArgumentException, and a wrong argument or target
 * type throws ClassCastException.
 */
package app.dispatch

import android.content.SharedPreferences
import android.graphics.PointF
import android.view.View
import android.widget.Toast
import com.welbelix.standartstats.R
import com.welbelix.standartstats.ui.challenges.MapView
import com.welbelix.standartstats.ui.items.ItemsFragment
import com.welbelix.standartstats.ui.predicted_shop.PredictedShopFragment
import com.welbelix.standartstats.ui.settings.SettingsFragment
import com.welbelix.standartstats.ui.stickers.CreateStickerPackActivity
import com.welbelix.standartstats.util.cache.ItemsCache
import com.welbelix.standartstats.util.dataclasses.ShopItem
import app.account.ui.RankedStatsPanel
import app.stats.ui.CategoryItem
import app.stats.ui.Challenge
import app.stats.ui.ChallengeBundle
import app.stats.ui.MarkerOverlay
import java.util.regex.Pattern
import kotlin.jvm.internal.Lambda
import org.json.JSONObject

/** Shared one-argument callback; [kind] selects which behaviour runs on [target]. */
class SwitchLambda(@JvmField val kind: Int, @JvmField val target: Any?) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Kind 8 labels map locations; every other kind, reached here through kind 13, runs the
     * shop-hash check.
     */
    fun invoke(json: JSONObject) {
        when (kind) {
            8 -> {
                // Any parsing or cast failure in this block is swallowed. Markers added before the
                // failure stay on the map, and setPoiVisible is not called.
                try {
                    val locations = json.getJSONObject("data").getJSONArray("locations")
                    val length = locations.length()
                    for (i in 0 until length) {
                        val locationJson = locations.getJSONObject(i)
                        // Landmarks get no label marker.
                        if (!locationJson.getBoolean("isLandmark")) {
                            val position = locationJson.getJSONObject("position")
                            val mapView = target as MapView
                            val text = locationJson.getString("name")
                            // A position of x = 1024, y = 512 lands at (0.5, 0.25) of the map.
                            val bitmap = MapView.createLabel(mapView, text)
                            // Scale 2048-unit positions to fractions of the map
                            MarkerOverlay.addMarker(
                                mapView.mapTiles,
                                PointF(
                                    position.getDouble("x").toFloat() / 2048.0f,
                                    position.getDouble("y").toFloat() / 2048.0f
                                ),
                                bitmap,
                                4
                            )
                        }
                    }
                    (target as MapView).setPoiVisible(true)
                } catch (ignored: Exception) {
                }
            }
            else -> {
                // Same shop as the one stored last time
                if ((target as SharedPreferences).getString("last_shop_uid", null) ==
                    json.getJSONObject("data").getString("hash")
                ) {
                    // This plain Exception escapes both this method and the generic invoke. If the
                    // key is missing, getString returns null, which never equals the hash, so the
                    // method returns normally. A missing "data" or "hash" field raises
                    // JSONException instead.
                    throw Exception()
                }
            }
        }
    }

    /**
     * Each kind expects its own argument type and fails with ClassCastException otherwise; filters
     * return Boolean, the rest Unit.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            5 -> {
                invoke(p1 as Throwable?)
                Unit
            }
            6 -> {
                // This filter keeps only even-numbered weekly quests and, as a side effect, links
                // each one it keeps to its predecessor. For example, W03_Q04 looks up W03_Q03, and
                // Q10 looks up Q09 because of the zero padding.
                val challenge = p1 as Challenge
                val pattern = Pattern.compile("^Quest_S26_Weekly_W\\d\\d_Q\\d\\d$")
                val challengeId = challenge.challengeId
                if (!pattern.matcher(challengeId).matches()) {
                    return false
                }
                // After a regex match the last two characters are digits, so this null fallback is
                // not reached.
                val number = challengeId.takeLast(2).toIntOrNull() ?: return false
                if (number % 2 == 1) {
                    return false
                }
                // An even quest is attached to the odd quest just before it
                val previousId = challengeId.dropLast(2) + (number - 1).toString().padStart(2, '0')
                val previous = (target as ChallengeBundle).challenges
                    .firstOrNull { it.challengeId == previousId } ?: return false
                // If the odd quest already has a child, this even quest is rejected, so the first
                // one seen keeps the link.
                if (previous.childChallenge != null) {
                    return false
                }
                previous.childChallenge = challenge
                true
            }
            7 -> {
                val challengeBundle = p1 as ChallengeBundle
                // all() is true on an empty list, so a bundle with no challenges is added as well.
                if (challengeBundle.challenges.all { it.challengeId.startsWith("Quest_S26_Weekly_") }) {
                    (target as CategoryItem).bundles.add(challengeBundle)
                    true
                } else {
                    false
                }
            }
            8 -> {
                invoke(p1 as JSONObject)
                Unit
            }
            9 -> {
                onItemsCache(p1 as ItemsCache)
                Unit
            }
            10 -> {
                // Kinds 9 and 10 share onItemsCache, which tells them apart by kind: kind 9 fills
                // the items list, and kind 10 fills the predicted shop.
                onItemsCache(p1 as ItemsCache)
                Unit
            }
            11 -> {
                val fragment = target as SettingsFragment
                val binding = fragment.binding
                val context = fragment.requireContext()
                val text = context.getString(R.string.user_id_click_to_copy, fragment.fidTask.result)
                binding.userIdText.text = text
                // Tapping the id text copies it through the fragment.
                fragment.binding.userIdText.setOnClickListener { fragment.copyUserId() }
                Unit
            }
            12 -> {
                // Counts up to 29 pass, while 30 or more show the limit toast and are refused.
                // toInt truncates, so 29.9 passes.
                if ((p1 as Number).toInt() < 30) {
                    true
                } else {
                    val activity = target as CreateStickerPackActivity
                    Toast.makeText(activity, activity.getString(R.string.max_allowed_stickers), Toast.LENGTH_LONG).show()
                    false
                }
            }
            13 -> {
                // Kind 13 takes the non-map branch of the JSON overload, so its target must be
                // SharedPreferences.
                invoke(p1 as JSONObject)
                Unit
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }

    /**
     * Kind 5 acts whether or not error is null.
     */
    fun invoke(error: Throwable?) {
        // Kinds other than 5 do nothing here.
        when (kind) {
            5 -> {
                val panel = target as RankedStatsPanel
                panel.battleRoyaleView.root.visibility = View.GONE
                panel.zeroBuildView.root.visibility = View.GONE
            }
        }
    }

    fun onItemsCache(itemsCache: ItemsCache) {
        when (kind) {
            9 -> {
                val itemsFragment = target as ItemsFragment
                // The cache is stored before populateItems runs, so populateItems reads the new
                // cache.
                itemsFragment.itemsCache = itemsCache
                // The cache answers on its worker thread; the list's views change on the main thread.
                itemsFragment.activity?.runOnUiThread { itemsFragment.populateItems() }
            }
            else -> {
                val fragment = target as PredictedShopFragment
                val filteredItems = ArrayList<ShopItem>()
                // Only ShopItem entries are kept; other cache entries are dropped.
                for (item in itemsCache.getItems()) {
                    if (item is ShopItem) {
                        filteredItems.add(item)
                    }
                }
                // Items are sorted by ascending deviation. sortedWith is stable, so items with
                // equal deviations keep their cache order.
                val sortedList = filteredItems.sortedWith(compareBy { fragment.calculateDeviation(it) })
                // At most 50 entries are kept: 120 items give indices 0 to 49, and 12 items give
                // all 12.
                val subList = sortedList.subList(0, Math.min(50, sortedList.size))
                // subList is a view of the sorted list, so it is copied into its own ArrayList
                // before being passed to the UI thread.
                val processedList = subList.toCollection(ArrayList())
                // When the fragment is detached, activity is null and the list is not updated.
                fragment.activity?.runOnUiThread { fragment.updateList(processedList) }
            }
        }
    }
}
