/*
 * Extends FortniteItem with a shop price and the dates the item was last in the shop. Those dates
 * are reduced from a JSON array of ISO date strings to the final day of each run of consecutive
 * days.
 */
package com.welbelix.standartstats.util.dataclasses

import org.json.JSONArray
import java.io.Serializable
import java.time.LocalDate
import java.time.temporal.ChronoUnit

open class ShopItem: FortniteItem(), Serializable
{
    // Defaults to -1 until assigned.
    var price: Int = -1
    var lastShopDates: ArrayList<LocalDate> = arrayListOf()

    fun setLastShopDates(array: JSONArray?){
        lastShopDates = parseLastShopDates(array)
    }

    // Keeps the last date of each run of consecutive shop days
    private fun parseLastShopDates(jsonArray: JSONArray?): ArrayList<LocalDate>{
        val dates = arrayListOf<LocalDate>()
        // Null or empty input returns early, so LocalDate.MIN is never added below.
        if(jsonArray == null || jsonArray.length() == 0) return dates
        var previousDate = LocalDate.MIN
        for(i in 0 until jsonArray.length()){
            val date = LocalDate.parse(jsonArray.getString(i))
            // Dates are taken in array order: for days 1, 2 and 5, the jump from 2 to 5 records
            // day 2.
            if(previousDate != LocalDate.MIN && ChronoUnit.DAYS.between(previousDate, date) > 1) dates += previousDate
            previousDate = date
        }
        // The last run never meets a gap, so it is closed here, adding day 5 in that example.
        dates += previousDate
        return dates
    }
}
