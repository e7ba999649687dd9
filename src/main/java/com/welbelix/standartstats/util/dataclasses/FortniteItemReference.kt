/*
 * Serializable reference to an item by id, with its applied style variant key/value pairs.
 */
package com.welbelix.standartstats.util.dataclasses

import tuples.KeyValuePair
import java.io.Serializable

open class FortniteItemReference (
    var id: String = "",
    var appliedStyleVariants: List<KeyValuePair<String, String>> = emptyList(),
) : Serializable
