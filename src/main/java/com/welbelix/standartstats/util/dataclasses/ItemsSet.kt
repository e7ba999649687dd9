/*
 * Serializable set identity: an id paired with a display name.
 */
package com.welbelix.standartstats.util.dataclasses

import java.io.Serializable

data class ItemsSet(
    val id: String,
    val name: String
): Serializable
