/*
 * Holds account data as Moshi-mapped fields, with defaults so absent fields give empty values,
 * plus lookups for offers, presets, season stats and items.
 */
package com.welbelix.standartstats.util.game.parser

import com.squareup.moshi.Json

data class AccountData(
    var updated: String = "",
    var created: String = "",
    var displayName: String = "",
    var accountId: String = "",
    var platform: String? = null,
    var creatorCode: String? = null,
    var currentSeasonId: Int = -1,
    var accountWorth: Int = -1,
    var stats: Stats = Stats(),
    var currencies: Currencies = Currencies(),
    var items: List<String> = emptyList(),
    var purchasedLorvidorOffers: Collection<String> = emptyList(),
    var quests: Map<String, Int> = emptyMap(),
    @Json(name = "presets_v2")
    var presets: Map<Preset.PresetType, List<Preset>> = emptyMap()
) {

    /**
     * Offer ids are uppercased before lookup, so stored ids must be uppercase to match.
     */
    fun boughtLorvidorOffer(offerId: String): Boolean = purchasedLorvidorOffers.contains(offerId.uppercase())

    fun getActivePreset(presetType: Preset.PresetType): Preset {
        // The first preset of a type counts as active; a missing type or empty list gives a
        // default Preset.
        return presets[presetType]?.getOrNull(0) ?: Preset()
    }

    /**
     * Seasons are keyed by the id as text, so id 12 looks up "12"; an unknown id gives zeroed
     * stats.
     */
    val currentSeasonStats: AccountSeasonStats get() = stats.seasons[currentSeasonId.toString()] ?: AccountSeasonStats()

    fun hasItem(id: String): Boolean {
        // Ids are lowercased here, unlike offer ids, so stored items must be lowercase to match.
        return items.contains(id.lowercase())
    }
}
