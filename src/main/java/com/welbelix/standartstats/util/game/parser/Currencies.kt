/*
 * Holds two currency balances, both defaulting to zero when not set.
 */
package com.welbelix.standartstats.util.game.parser

data class Currencies(
    var vBucks: Int = 0,
    var battlestars: Int = 0
)
