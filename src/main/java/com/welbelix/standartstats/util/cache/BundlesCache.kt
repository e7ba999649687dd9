/*
 * Holds the list of paid bundles and rebuilds it from a remote JSON endpoint. refreshCache parses
 * each entry of the response's "bundles" array into a PaidBundle. It replaces bundles only when at
 * least one entry was built, then passes itself to onUpdated. getBundle and getBundleOfItem search
 * the current list without regard to case. CacheManager creates a fresh instance to run
 * refreshCache and then persists that instance, so the parsed list lives on the object handed to
 * onUpdated.
 */
package com.welbelix.standartstats.util.cache

import app.cosmetics.CosmeticType
import app.cosmetics.Platform
import android.content.Context
import com.welbelix.standartstats.util.dataclasses.PaidBundle
import org.json.JSONArray
import account.auth.AccountStore
import app.misc.NetworkHelper
import java.io.Serializable
import java.text.DecimalFormat

data class BundlesCache(
    var bundles: List<PaidBundle> = emptyList(),
) : Cache(), Serializable {

    /**
     * No post-load work is done here, though CacheManager calls this each time it hands out the
     * cached instance.
     */
    override fun processSavedCache(context: Context) {
    }

    override fun toString(): String {
        return "BundlesCache(" +
                "bundles=$bundles" +
        ")"
    }

    /**
     * Compares ids ignoring case and returns the first match, or null for a null id or when
     * nothing matches.
     */
    fun getBundle(bundleId: String?): PaidBundle? {
        if (bundleId == null) return null
        return bundles.find { it.id.lowercase() == bundleId.lowercase() }
    }

    /**
     * Returns the first bundle whose granted ids include itemId, ignoring case; ids starting with
     * "mtx" were dropped during parsing, so such an item never finds a bundle.
     */
    fun getBundleOfItem(itemId: String?): PaidBundle? {
        if (itemId == null) return null
        return bundles.find { it.grantedItemsIds.any { grantedId -> grantedId.lowercase() == itemId.lowercase() } }
    }

    /**
     * A request failure goes straight to onUpdated with this instance unchanged; on success the
     * list is rebuilt from scratch and replaces bundles only if it is not empty.
     */
    override fun refreshCache(context: Context, onUpdated: (Cache, Throwable?) -> Unit) {
        val epicManager = AccountStore(context)
        NetworkHelper.request(
                context,
                "https://fortniteapi.io/v2/bundles",
                false,
                null,
                onFailure = { onUpdated.invoke(this@BundlesCache, it) },
                onSuccess = { json ->
                    val bundlesJson = json.opt("bundles") as? JSONArray ?: throw Exception("Wrong response")
                    val newBundle = mutableListOf<PaidBundle>()
                    for (i in 0 until bundlesJson.length()) {
                        val bundleJson = bundlesJson.getJSONObject(i)
                        // offerId, name and available are read with throwing getters, unlike the
                        // optional fields below, so one entry lacking them aborts the whole parse.
                        val id = bundleJson.getString("offerId")
                        val name = bundleJson.getString("name")
                        val description = bundleJson.opt("description") as? String
                        val isPurchasable = bundleJson.getBoolean("available")
                        val platforms = arrayListOf<Platform>()
                        // A missing platforms array yields no platforms, and ids without a
                        // matching Platform value are skipped rather than failing the bundle.
                        val platformsJson = bundleJson.opt("platforms") as? JSONArray ?: JSONArray()
                        for (platformNo in 0 until platformsJson.length()) {
                            val platformId = platformsJson.getString(platformNo)
                            val platform = Platform.values().find { it.id == platformId }
                            if (platform != null) {
                                platforms += platform
                            }
                        }
                        val prices = mutableMapOf<String, String>()
                        val pricesJson = bundleJson.opt("prices") as? JSONArray ?: JSONArray()
                        for (priceNo in 0 until pricesJson.length()) {
                            val bundlePriceJson = pricesJson.getJSONObject(priceNo)
                            val code = bundlePriceJson.opt("paymentCurrencyCode") as? String
                            val symbol = bundlePriceJson.opt("paymentCurrencySymbol") as? String
                            val priceDouble = bundlePriceJson.getDouble("paymentCurrencyDiscountNatural")
                            // Whole prices print without decimals and others keep up to two: 10.0
                            // gives 10, 9.99 gives 9.99, and 9.999 rounds to 10 through the
                            // pattern; the decimal separator follows the default locale.
                            val priceNatural = if (priceDouble.toInt().toDouble() == priceDouble) {
                                //Don't show .0
                                priceDouble.toInt()
                            } else {
                                DecimalFormat("#.##").format(priceDouble)
                            }
                            // Prices missing a currency code or symbol are dropped, and a code
                            // seen twice keeps the later entry; code "USD" with symbol "$" and
                            // 10.0 stores prices["USD"] = "10$".
                            if (code != null && symbol != null) {
                                prices[code] = "${priceNatural}${symbol}"
                            }
                        }
                        val imageSet = arrayListOf<String>()
                        // Only the thumbnail is collected, so imageURLs holds at most one URL.
                        val singleImage = bundleJson.opt("thumbnail") as? String
                        if (singleImage != null) {
                            imageSet += singleImage
                        }
                        val grantedItemsIds = arrayListOf<String>()
                        val grantedItemsJsonArray = bundleJson.opt("granted") as? JSONArray ?: JSONArray()
                        for (x in 0 until grantedItemsJsonArray.length()) {
                            val grantedData = grantedItemsJsonArray.getJSONObject(x)
                            val grantedItemId = grantedData.opt("templateId") as? String
                            if (grantedItemId != null) {
                                // Ids starting with "mtx", in any letter case, are left out of
                                // grantedItemsIds.
                                if (!grantedItemId.startsWith("mtx", true)) {
                                    grantedItemsIds.add(grantedItemId)
                                }
                            }
                        }
                        val currentBundle = PaidBundle()
                        currentBundle.id = id
                        currentBundle.name = name
                        currentBundle.description = description
                        currentBundle.imageURLs = imageSet
                        currentBundle.grantedItemsIds = grantedItemsIds
                        currentBundle.isPurchasable = isPurchasable
                        currentBundle.platforms = platforms
                        currentBundle.currencyPrices = prices
                        currentBundle.itemType = CosmeticType.BUNDLE
                        // The same AccountStore, created once per refresh, is passed for every
                        // bundle.
                        currentBundle.setIsOwned(epicManager)
                        newBundle.add(currentBundle)
                    }
                    if (newBundle.isEmpty()) throw Exception("Wrong response")
                    bundles = newBundle
                    onUpdated.invoke(this@BundlesCache, null)
                }
        )
    }
}
