/*
 * Item that points back to the paid bundle it belongs to, or null when none is set.
 */
package com.welbelix.standartstats.util.dataclasses

import java.io.Serializable

class PaidBundleItem : FortniteItem(), Serializable {
    var bundle: PaidBundle? = null
}
