/*
 * Moshi adapters that convert LocalDate to and from ISO year-month-day strings, and Season to and
 * from its bare integer id.
 */
package com.welbelix.standartstats.util.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import app.cosmetics.Season
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class CustomDataclassesMoshiAdapter {
    /**
     * Parsing throws on text not in the ISO local date form.
     */
    @FromJson
    fun localDateFromJson(value: String): LocalDate = LocalDate.parse(value, DateTimeFormatter.ISO_LOCAL_DATE)

    @ToJson
    fun localDateToJson(value: LocalDate): String = DateTimeFormatter.ISO_LOCAL_DATE.format(value)


    @FromJson
    fun seasonFromJson(value: Int): Season = Season(value)

    @ToJson
    fun seasonToJson(value: Season): Int = value.seasonId
}
