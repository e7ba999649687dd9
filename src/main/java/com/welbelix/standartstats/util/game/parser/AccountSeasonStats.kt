/*
 * Holds one season's wins, levels and Lorvidor flag, zero or false by default.
 */
package com.welbelix.standartstats.util.game.parser

data class AccountSeasonStats(
    var wins: Int = 0,
    var level: Int = 0,
    var lorvidorLevel: Int = 0,
    var hasLorvidor: Boolean = false
)
