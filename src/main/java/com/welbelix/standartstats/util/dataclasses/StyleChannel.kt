/*
 * A named channel that holds its style variants and a changeable default variant ID.
 */
package com.welbelix.standartstats.util.dataclasses

import java.io.Serializable

data class StyleChannel(

    val channelId: String,
    val channelName: String,

    var defaultVariantId: String,
    val variants: ArrayList<StyleVariant>
) : Serializable
