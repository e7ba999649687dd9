/*
 * One style variant with its ID, display name and icon URL.
 */
package com.welbelix.standartstats.util.dataclasses

import java.io.Serializable

data class StyleVariant(

    val variantId: String,
    val variantName: String,
    val variantIconUrl: String
) : Serializable
