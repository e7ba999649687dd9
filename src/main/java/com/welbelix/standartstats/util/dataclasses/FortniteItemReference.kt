package com.welbelix.standartstats.util.dataclasses

import styles.KeyValuePair
import java.io.Serializable

/**
 * Java serialization also writes appliedStyleVariants, so KeyValuePair must be Serializable or
 * writing throws NotSerializableException.
 */
class FortniteItemReference (
    var id: String = "",
    var appliedStyleVariants: List<KeyValuePair> = emptyList(),
) : Serializable
