/*
 * Item subclass that adds a leak date, defaulting to the day the object is created.
 */
package com.welbelix.standartstats.util.dataclasses

import java.io.Serializable
import java.time.LocalDate

class LeakedItem : FortniteItem(), Serializable {
    var leakedDate: LocalDate = LocalDate.now()
}
