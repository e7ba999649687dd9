/*
 * Serializable preview video link, with the variant combination it shows, empty by default.
 */
package com.welbelix.standartstats.util.dataclasses

import java.io.Serializable

data class ItemPreviewVideo(
    val videoUrl: String,
    val variantsCombination: Map<String, String> = emptyMap(),
) : Serializable
