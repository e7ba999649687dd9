/*
 * Describes a shop offer with the IDs of the items it grants, its display image URLs and an
 * optional banner.
 */
package com.welbelix.standartstats.util.dataclasses

import java.io.Serializable

class ShopOffer() : ShopItem(), ItemBundle, Serializable {
    override var grantedItemsIds: ArrayList<String> = arrayListOf()

    var banner: Banner? = null
    var displayImageURLs: ArrayList<String> = arrayListOf()

    /**
     * Serializable because any banner held by the offer must be, or serializing the offer fails.
     */
    class Banner(val priority: BannerIntensity, val text: String) : Serializable {
        enum class BannerIntensity {
            HIGH, LOW
        }
    }
}
