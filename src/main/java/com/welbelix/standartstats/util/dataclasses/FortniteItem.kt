/*
 * A serializable cosmetic-item model, filled from JSON through its setter methods and given
 * ownership from an AccountStore. Style channels and preview videos work together:
 * getDefaultStyleCombinationMap yields channel-to-tag pairs, and getVideo matches a pairing like
 * that against each video's requirements. setItemType must run before setImageURLs, because
 * parseImages reads itemType. copy() keeps the runtime class, so a subclass such as LorvidorItem
 * stays a subclass.
 */
package com.welbelix.standartstats.util.dataclasses

import app.cosmetics.CosmeticType
import app.cosmetics.ItemFeature
import app.cosmetics.Rarity
import app.cosmetics.Season

import account.auth.AccountStore

import com.welbelix.standartstats.App

import json.JsonUtils

import common.SubscribedItems

import org.json.JSONArray
import org.json.JSONObject

import java.io.Serializable

open class FortniteItem : FortniteItemReference(), Serializable {

    var backgroundTexture: String? = null
    var description: String? = null
    var set: ItemsSet? = null
    var releaseSeason: Season? = null
    var isOwned = false
        /**
         * Only the two setIsOwned overloads change this.
         */
        private set
    var imageURLs = arrayListOf<String>()
    var rarity: Rarity = Rarity.ANY
    var itemType: CosmeticType = CosmeticType.ANY
    var itemAttributes = arrayListOf<ItemFeature>()
    var styleChannels = arrayListOf<StyleChannel>()
    var name = ""
    var videos: ArrayList<ItemPreviewVideo> = arrayListOf()

    /** A deep copy of this item, of the same class, through Java serialization. */
    fun copy(): FortniteItem {
        // Every object reachable from this item must be Serializable, or writeObject throws
        // NotSerializableException.
        val bytes = java.io.ByteArrayOutputStream().also { out -> java.io.ObjectOutputStream(out).use { it.writeObject(this) } }
        return java.io.ObjectInputStream(java.io.ByteArrayInputStream(bytes.toByteArray())).use { it.readObject() } as FortniteItem
    }

    fun setIsOwned(isOwned: Boolean) {
        this.isOwned = isOwned
    }

    /**
     * A null argument leaves the current list as it is.
     */
    fun setImageURLs(images: JSONObject?) {
        if (images != null) {
            imageURLs = parseImages(images)
        }
    }

    /**
     * With no stored account, the result is false. A bundle counts as owned only if the account
     * has every granted id, so an empty grantedItemsIds gives true. Any other item with applied
     * style variants is false without asking the account.
     */
    open fun setIsOwned(epicManager: AccountStore) {
        isOwned = if (epicManager.hasStoredAccount()) {
            when (this) {
                is ItemBundle -> {
                    var isOwned = true
                    for (itemId in this.grantedItemsIds) {
                        if (!epicManager.requireAccount().hasItem(itemId)) {
                            isOwned = false
                            break
                        }
                    }
                    isOwned
                }

                else -> {
                    if (this.appliedStyleVariants.isEmpty()) {
                        epicManager.requireAccount().hasItem(id)
                    } else false
                }
            }
        } else false
    }

    fun setItemAttributes(jsonArray: JSONArray) {
        itemAttributes = ItemFeature.Companion.fromTags(jsonArray)
    }

    /**
     * Each type id is compiled as a regex that must match the whole lowercased string, not a
     * substring. The first match in entry order wins, and ANY is used when nothing matches.
     */
    fun setItemType(string: String) {
        this.itemType = CosmeticType.entries.firstOrNull {
            it.id.toRegex().matches(string.lowercase())
        } ?: CosmeticType.ANY
    }


    fun setRarity(string: String) {
        // The comparison ignores case. Entries whose id is null never match.
        this.rarity = Rarity.entries.firstOrNull { it.id?.lowercase() == string.lowercase() } ?: Rarity.ANY
    }

    /**
     * The set is kept only when both id and name are non-null strings. A numeric id fails the as?
     * cast and counts as missing.
     */
    fun setSet(data: JSONObject?) {
        if (data == null) return
        val setCodeOrNull = if (data.has("id") && !data.isNull("id")) data.get("id") as? String else null
        val setNameOrNull = if (data.has("name") && !data.isNull("name")) data.get("name") as? String else null
        if (setCodeOrNull == null || setNameOrNull == null) return
        this.set = ItemsSet(setCodeOrNull, setNameOrNull)
    }

    /**
     * Entries lacking channel, tag or image are skipped, and missing names become "". Variants are
     * grouped by channelId in first-seen order, and each channel's name comes from its first
     * entry. The last isDefault entry sets defaultVariantId, which stays "" when there is none.
     * getJSONObject throws if an element is not an object.
     */
    fun setStyleChannels(jsonArray: JSONArray) {
        styleChannels = arrayListOf()
        for (i in 0..<jsonArray.length()) {
            val variantJson = jsonArray.getJSONObject(i)
            val channelId = (if (JsonUtils.hasValue(variantJson, "channel")) variantJson.get("channel") as? String else null) ?: continue
            val channelName = (if (JsonUtils.hasValue(variantJson, "channelName")) variantJson.get("channelName") as? String else null) ?: ""
            val appliedTag = (if (JsonUtils.hasValue(variantJson, "tag")) variantJson.get("tag") as? String else null) ?: continue
            val variantName = (if (JsonUtils.hasValue(variantJson, "name")) variantJson.get("name") as? String else null) ?: ""
            val image = (if (JsonUtils.hasValue(variantJson, "image")) variantJson.get("image") as? String else null) ?: continue
            val isDefault = (if (JsonUtils.hasValue(variantJson, "isDefault")) variantJson.get("isDefault") as? Boolean else null) ?: false

            val channel = styleChannels.find { it.channelId == channelId } ?: run {
                val newChannel = StyleChannel(channelId, channelName, "", arrayListOf())
                styleChannels.add(newChannel)
                newChannel
            }
            if (isDefault) channel.defaultVariantId = appliedTag
            channel.variants.add(StyleVariant(appliedTag, variantName, image))
        }
    }

    /**
     * A video without a styles array or url is skipped. A requirement without channel or tag is
     * dropped, but its video is kept. toMap keeps the last tag per channel, so styles A:x then A:y
     * give {A=y}.
     */
    fun setVideos(jsonArray: JSONArray) { videos = arrayListOf(); for (i in 0..<jsonArray.length()) { val styleVideoJson = jsonArray.getJSONObject(i)
        val tagsJson = (if (styleVideoJson.has("styles") && !styleVideoJson.isNull("styles")) styleVideoJson.get("styles") as? JSONArray else null) ?: continue
         val tags = arrayListOf<Pair<String, String>>(); for (i in 0..<tagsJson.length()) { val variantRequirementJson = tagsJson.getJSONObject(i)
         val channelId = (if (variantRequirementJson.has("channel") && !variantRequirementJson.isNull("channel")) variantRequirementJson.get("channel") as? String else null) ?: continue
         val tag = (if (variantRequirementJson.has("tag") && !variantRequirementJson.isNull("tag")) variantRequirementJson.get("tag") as? String else null) ?: continue
         tags.add(Pair(channelId, tag))
        }

        val url = (if(styleVideoJson.has("url") && !styleVideoJson.isNull("url")) styleVideoJson.get("url") as? String else null) ?: continue
        videos.add(ItemPreviewVideo(url, tags.toMap()))
    }
    }

    private fun parseImages (imagesJson: JSONObject): ArrayList<String>{
        val images = arrayListOf<String>()
        val animatedLogo = if (imagesJson.has("featured") && !imagesJson.isNull("featured")) imagesJson.get("featured") as? String else null
        if (animatedLogo != null) images.add(animatedLogo)
        if (images.size != 0 && itemType in arrayOf(CosmeticType.EMOTE, CosmeticType.GLIDER)) return images
        val logo = imagesJson.getString("icon")
        if (itemType == CosmeticType.LOADINGSCREEN) images.add(0, logo)
        else images.add(logo)
        return images
    }


    /**
     * For each channel, the value is the tag of the first applied pair whose channel matches, or
     * whose tag is one of this channel's variant ids. Failing that, it is defaultVariantId.
     */
    fun getDefaultStyleCombinationMap(): Map<String, String?> {
        return this.styleChannels.associate { channel ->
            channel.channelId to
                (this.appliedStyleVariants.firstOrNull {
                    it.first == channel.channelId || (channel.variants.any { variant -> variant.variantId == it.second })
                }?.second ?: channel.defaultVariantId)
        }
    }

    /**
     * Needs exact map equality. Otherwise it falls back to the first video and throws
     * NoSuchElementException when videos is empty.
     */
    fun getVideo(selectedVariants: Map<String, String>): ItemPreviewVideo =
        this.videos.firstOrNull{ it.variantsCombination == selectedVariants } ?: this.videos.first()


    /**
     * Returns false without an app context. Ids are lowercased before containsAll, and a bundle
     * needs every granted id subscribed, so an empty bundle counts as subscribed.
     */
    fun isSubscribed(): Boolean =
        App.appContext?.let { context -> SubscribedItems.getSubscribedIds(context).containsAll(if (this is ItemBundle) grantedItemsIds.map { it.lowercase() } else listOf(id.lowercase())) } ?: false

}
