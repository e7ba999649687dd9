/*
 * Account totals plus per-season stats keyed by string; every field defaults to zero or empty.
 */
package com.welbelix.standartstats.util.game.parser

data class Stats(
    var lifetimeWins: Int = 0,
    var accountLevel: Int = 0,

    var seasons: Map<String, AccountSeasonStats> = emptyMap()
)
