/*
 * Holds the app's cosmetic item catalogue in four lists (shop, battle pass, bundle-only and other
 * items), which are searched as one combined list. getItems merges the lists, and getItem,
 * completeItem and the reference lookup are built on top of it. refreshCache downloads the full
 * item list and waits for the bundles cache before sorting each item into one of the four types.
 * It only replaces the lists after the whole response has parsed. processSavedCache recomputes the
 * ownership flag on every stored item through an AccountStore built from the given context.
 */
package com.welbelix.standartstats.util.cache

import account.auth.AccountStore
import android.content.Context
import app.cosmetics.CosmeticType
import app.cosmetics.Season
import app.json.arr
import app.json.int
import app.json.obj
import app.json.str
import app.json.toStringArrayList
import app.misc.NetworkHelper
import com.welbelix.standartstats.util.dataclasses.LorvidorItem
import com.welbelix.standartstats.util.dataclasses.FortniteItem
import com.welbelix.standartstats.util.dataclasses.FortniteItemReference
import com.welbelix.standartstats.util.dataclasses.ItemPreviewVideo
import com.welbelix.standartstats.util.dataclasses.ItemsSet
import com.welbelix.standartstats.util.dataclasses.PaidBundleItem
import com.welbelix.standartstats.util.dataclasses.ShopItem
import org.json.JSONArray
import java.io.Serializable

/**
 * Each list holds only its own item type. getItems searches them in declaration order: shop,
 * battle pass, bundle, then other items. So when an id appears twice, the earlier list wins.
 */
data class ItemsCache(
    /**
     * All the shop items
     */
    var shopItems: List<ShopItem> = emptyList(),

    /**
     * All the battle pass items
     */
    var lorvidorItems: List<LorvidorItem> = emptyList(),

    /**
     * All the items which were bought only in bundles
     */
    var paidBundleItems: List<PaidBundleItem> = emptyList(),

    /**
     * Items which don't belong to any of the above
     */
    var otherItems: List<FortniteItem> = emptyList(),

    ): Cache(), Serializable {

    /**
     * Retrieves an item by it's id or returns null if not found
     */
    fun getItem(itemId: String?): FortniteItem? {
        // A null id short-circuits to null without scanning, so callers can pass optional ids
        // directly.
        itemId ?: return null

        // Matching ignores case on both sides, so "CID_001" finds "cid_001". This builds the full
        // merged list on every call, so each lookup scans every cached item.
        return getItems().firstOrNull { it.id.lowercase() == itemId.lowercase() }
    }

    /**
     * Retrieves an item by it's id from an item reference or returns null if not found.
     * Applies the style variants from item reference to the item itself
     */
    fun getItem(itemReference: FortniteItemReference?): FortniteItem? {
        // A null reference returns null, the same result as an unknown id.
        itemReference ?: return null

        // The variants are written onto the instance held in this cache's lists, not a copy. Later
        // lookups of the same id return the item with these variants still applied.
        val item = getItem(itemReference.id) ?: return null
        // Any variants that an earlier reference left on this cached instance are replaced
        // wholesale.
        item.appliedStyleVariants = itemReference.appliedStyleVariants
        return item
    }

    /**
     * @return [FortniteItem] which is completed from this cache or [item] itself, if not cached
     */
    fun completeItem(item: FortniteItem): FortniteItem {
        // An id not in the cache returns the caller's item untouched, so this call never fails on
        // unknown items.
        val cached = getItem(item.id) ?: return item

        // The test is true both for a null description (null != false) and for "". A missing or
        // blank description therefore takes the cached one, while "abc" is kept.
        if (item.description?.isEmpty() != false) {
            item.description = cached.description
        }
        // Each field is filled in only when the caller's item lacks it, so the caller's data
        // always takes precedence over the cache.
        if (item.releaseSeason == null) {
            item.releaseSeason = cached.releaseSeason
        }
        if (item.set == null) {
            item.set = cached.set
        }
        // Videos and style channels count as missing when empty, not only when null.
        if (item.videos.isEmpty()) {
            item.videos = cached.videos
        }
        // The lists are assigned by reference, so the completed item shares the cached item's list
        // objects.
        if (item.styleChannels.isEmpty()) {
            item.styleChannels = cached.styleChannels
        }
        // The same instance passed in is returned, mutated in place.
        return item
    }

    /**
     * @param itemType [CosmeticType.ANY] if you want to get items of all types
     * @param set [null] if you want to include items of all sets
     *
     * @return List of items matching the predefined criteria
     */
    fun getItems(
        itemType: CosmeticType = CosmeticType.ANY,
        set: ItemsSet? = null
    ): ArrayList<FortniteItem> {

        // Get required items from the cache
        val allItems =
            (shopItems + lorvidorItems + paidBundleItems + otherItems)
                .filter {
                    (it.itemType == itemType || itemType == CosmeticType.ANY) &&
                            (it.set?.id == set?.id || set == null)
                }

        // A fresh ArrayList is returned on each call, so callers can modify it without changing
        // the cached lists. The items inside it are still the cached instances.
        return allItems.toCollection(ArrayList())
    }

    /**
     * One AccountStore is shared across all four lists, so every item's ownership is evaluated
     * against the same account state.
     */
    override fun processSavedCache(context: Context) {
        val epicManager = AccountStore(context)
        shopItems.forEach { it.setIsOwned(epicManager)}
        lorvidorItems.forEach { it.setIsOwned(epicManager)}
        paidBundleItems.forEach { it.setIsOwned(epicManager)}
        otherItems.forEach { it.setIsOwned(epicManager)}
    }

    /**
     * Results are always reported through onUpdated with this cache: a null Throwable on success,
     * or the network or parsing error otherwise.
     */
    override fun refreshCache(context: Context, onUpdated: (Cache, Throwable?) -> Unit) {

        // Created once, before the request, and reused by every item built in the success
        // callback.
        val epicManager = AccountStore(context)

        // Extract all the items
        NetworkHelper.request(
            context,
            "https://fortniteapi.io/v2/items/list?fields=id,name,description,price,series,rarity,releaseDate,lorvidor,shopHistory,video,styles,previewVideos,type,images,gameplayTags,set",
            showErrorDialog = false,
            null,
            onSuccess = { json ->
                CacheManager<BundlesCache>(
                    context,
                    CacheManager.CacheType.BUNDLES_CACHE
                ) { bundlesCache ->

                    try {
                        // Get "items" array
                        val itemsArray = json.arr("items")
                            ?: throw Exception("Wrong response")
                        // Items are collected here first so that the cache's lists are only
                        // overwritten once the whole array has been parsed.
                        val gotAllItems = mutableListOf<FortniteItem>()

                        // Iterate through all the items
                        for (i in 0 until itemsArray.length()) {
                            // getJSONObject, getString and getInt throw when a key is missing. A
                            // single malformed entry aborts the whole refresh through the catch
                            // below, leaving the previous lists in place.
                            val item = itemsArray.getJSONObject(i)
                            // The name and id filters below drop entries whose name is empty,
                            // "TBD" or "NPC". They also drop ids containing "Dev_Test"
                            // (case-insensitive) or "_TBD_" (case-sensitive).
                            val itemId = item.getString("id")

                            val itemName = item.getString("name")
                            if (itemName.isNotEmpty() &&
                                itemName != "TBD" &&
                                itemName != "NPC" &&
                                !itemId.contains("Dev_Test", true) &&
                                !itemId.contains("_TBD_")
                            ) {
                                // Skip bundles and cosmetic variants
                                val itemTypeId = item.getJSONObject("type").getString("id")
                                // Bundle and cosmetic-variant entries are skipped entirely, so
                                // they never appear in any of the four lists.
                                if (itemTypeId !in listOf("bundle", "cosmeticvariant")) {
                                    // Collect item data
                                    val itemDescription = item.getString("description")
                                    // Images, series, set, shop history and styles are read with
                                    // the nullable helpers, so their absence does not abort
                                    // parsing.
                                    val itemImageUrls = item.obj("images")
                                    // A price of 0 later means the item is not treated as a shop
                                    // item.
                                    val itemPrice = item.getInt("price")
                                    // The series id takes precedence. The mandatory rarity object
                                    // is read only when there is no series id, and it throws if
                                    // that is absent too.
                                    val itemRarityId = item.obj("series")?.str("id") ?:
                                        item.getJSONObject("rarity").getString("id")
                                    val itemAttributes = item.getJSONArray("gameplayTags")
                                    val itemSet = item.obj("set")
                                    var lorvidorTier: Int? = null
                                    var itemInFreepass = false
                                    var lorvidorPage: Int? = null
                                    // Passed only to shop items. The other item types ignore shop
                                    // history.
                                    val shopHistoryDates = item.arr("shopHistory")
                                    // Get styles channel tags
                                    val styles = item.arr("styles") ?: JSONArray()
                                    // Get video previews
                                    val previewVideos = item.arr("previewVideos") ?: JSONArray()
                                    // Get the main video
                                    val videos = arrayListOf<ItemPreviewVideo>()
                                    // The main video is kept only as a fallback, used when
                                    // previewVideos is empty.
                                    item.str("video")
                                        ?.also { videos += ItemPreviewVideo(it) }

                                    // Get the release season
                                    var itemSeason =
                                        itemAttributes
                                            .toStringArrayList()
                                            .find { it.startsWith("Cosmetics.Filter.Season.", true) }
                                            ?.split(".")
                                            ?.lastOrNull()
                                            ?.toIntOrNull()
                                            ?.let { Season(it) }

                                    // hasLorvidor is true only when the key exists and is not JSON
                                    // null. lorvidorData may still be null if the value is not an
                                    // object, and then the defaults below apply.
                                    val lorvidorData = item.obj("lorvidor")
                                    val hasLorvidor = !item.isNull("lorvidor")
                                    // Battle pass data overrides the season from gameplay tags.
                                    // For example, a tag "Cosmetics.Filter.Season.12" first gives
                                    // Season(12), but a lorvidor season of 5 replaces it with
                                    // Season(5). A missing season falls back to Season(1).
                                    if (hasLorvidor) {
                                        itemSeason = Season(
                                            lorvidorData?.int("season") ?: 1
                                        )
                                        // Any type other than "paid" counts as free pass.
                                        // getString throws if "type" is missing, which fails the
                                        // whole refresh.
                                        itemInFreepass = lorvidorData?.getString("type") != "paid"
                                        lorvidorTier = lorvidorData?.int("tier")
                                        // A tier of 0 is stored as null, the same as no tier.
                                        if (lorvidorTier == 0) {
                                            lorvidorTier = null
                                        }
                                        // A missing page defaults to 1.
                                        lorvidorPage = lorvidorData?.int("page") ?: 1
                                    }

                                    // Looked up for every item, but the result is only used when
                                    // the item has no battle pass data and a price of 0.
                                    val bundleOfItem = bundlesCache.getBundleOfItem(itemId)

                                    // Check if the item is in a battle pass
                                    val createdItem =

                                        if (hasLorvidor) {
                                            // This item can only be bought in battle pass
                                            // so it's a battle pass item
                                            LorvidorItem().also {
                                                it.id = itemId
                                                it.name = itemName
                                                it.description = itemDescription
                                                it.price = itemPrice
                                                it.releaseSeason = itemSeason
                                                it.inFreepass = itemInFreepass
                                                it.pageNumber = lorvidorPage
                                                it.minRequiredTier = lorvidorTier
                                                it.setSet(itemSet)
                                                it.setRarity(itemRarityId)
                                                it.setItemType(itemTypeId)
                                                it.setItemAttributes(itemAttributes)
                                                // Ownership is set while parsing, so refreshed items
                                                // are usable without calling processSavedCache.
                                                it.setIsOwned(epicManager)
                                                it.setStyleChannels(styles)
                                                // Preview videos replace the main video when any
                                                // exist. Otherwise the list from the "video" field
                                                // is used, which may be empty.
                                                if (previewVideos.length() > 0) {
                                                    it.setVideos(previewVideos)
                                                } else {
                                                    it.videos = videos
                                                }
                                                it.setImageURLs(itemImageUrls)
                                            }
                                        }
                                        else if (itemPrice != 0) {

                                            // This item has a price =>
                                            // => it's a shop item
                                            ShopItem().also {
                                                // Shop items are the only type that receives shop
                                                // history dates.
                                                it.id = itemId
                                                it.name = itemName
                                                it.description = itemDescription
                                                it.price = itemPrice
                                                it.releaseSeason = itemSeason
                                                it.setSet(itemSet)
                                                it.setRarity(itemRarityId)
                                                it.setItemType(itemTypeId)
                                                it.setItemAttributes(itemAttributes)
                                                it.setIsOwned(epicManager)
                                                // shopHistoryDates may be null when the field is
                                                // absent.
                                                it.setLastShopDates(shopHistoryDates)
                                                it.setStyleChannels(styles)
                                                if (previewVideos.length() > 0) {
                                                    it.setVideos(previewVideos)
                                                } else {
                                                    it.videos = videos
                                                }
                                                it.setImageURLs(itemImageUrls)
                                            }
                                        }
                                        else if (bundleOfItem != null) {
                                            // This item has no price but is in a bundle =>
                                            // => it's a bundled item
                                            PaidBundleItem().also {
                                                // Bundle items get no price field, since this branch
                                                // is reached only when the price is 0.
                                                it.id = itemId
                                                it.name = itemName
                                                it.description = itemDescription
                                                it.releaseSeason = itemSeason
                                                // Links the item to the bundle object taken from the
                                                // bundles cache.
                                                it.bundle = bundleOfItem
                                                it.setSet(itemSet)
                                                it.setRarity(itemRarityId)
                                                it.setItemType(itemTypeId)
                                                it.setItemAttributes(itemAttributes)
                                                it.setIsOwned(epicManager)
                                                it.setStyleChannels(styles)
                                                if (previewVideos.length() > 0) {
                                                    it.setVideos(previewVideos)
                                                } else {
                                                    it.videos = videos
                                                }
                                                it.setImageURLs(itemImageUrls)
                                            }
                                        }
                                        else {
                                            // This item has no price but is neither in a bundle,
                                            // nor in battle pass =>
                                            // => it's a regular item.
                                            FortniteItem().also {
                                                // The fallback type for items with price 0 that have
                                                // neither battle pass data nor a bundle.
                                                it.id = itemId
                                                it.name = itemName
                                                it.description = itemDescription
                                                it.releaseSeason = itemSeason
                                                it.setSet(itemSet)
                                                it.setRarity(itemRarityId)
                                                it.setItemType(itemTypeId)
                                                it.setItemAttributes(itemAttributes)
                                                it.setIsOwned(epicManager)
                                                it.setStyleChannels(styles)
                                                if (previewVideos.length() > 0) {
                                                    it.setVideos(previewVideos)
                                                } else {
                                                    it.videos = videos
                                                }
                                                it.setImageURLs(itemImageUrls)
                                            }
                                        }

                                    // Entries are not de-duplicated by id. Repeated ids all end up
                                    // in the lists, and getItem returns the first one.
                                    gotAllItems += createdItem
                                }
                            }
                        }
                        // An empty result, for example when every entry was filtered out, is
                        // treated as a bad response, so an existing cache is never replaced with
                        // nothing.
                        if (gotAllItems.isEmpty()) {
                            throw Exception("Wrong response")
                        }


                        // Assign collected data to all the different item lists
                        shopItems = gotAllItems.filterIsInstance<ShopItem>()
                        // The branches above create exactly one of the four types.
                        // filterIsInstance therefore splits gotAllItems without overlap, provided
                        // none of these classes extends another.
                        lorvidorItems = gotAllItems.filterIsInstance<LorvidorItem>()
                        paidBundleItems = gotAllItems.filterIsInstance<PaidBundleItem>()
                        // otherItems keeps only the entries that match none of the three
                        // specialised types, which are the plain FortniteItem instances.
                        otherItems = gotAllItems
                            .filter {
                                // The three type checks must stay in sync with the branches above,
                                // or an item could land in two lists or in none.
                                it !is ShopItem &&
                                        it !is LorvidorItem &&
                                        it !is PaidBundleItem
                            }

                        // Reached only after all four lists have been reassigned.
                        onUpdated(this, null)
                    }
                    catch (e: Throwable) {
                        // Catching Throwable also reports JSON errors from mandatory fields. The
                        // lists keep their previous contents because no assignment has happened
                        // yet.
                        onUpdated(this, e)
                    }

                }
            },
            onFailure = {
                onUpdated(this, it)
            }
        )

    }
}
