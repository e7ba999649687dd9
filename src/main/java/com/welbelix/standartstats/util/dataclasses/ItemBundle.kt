/*
 * Contract for items that grant other items, listed by their ids.
 */
package com.welbelix.standartstats.util.dataclasses

import java.util.ArrayList

interface ItemBundle {
    var grantedItemsIds: ArrayList<String>
}
