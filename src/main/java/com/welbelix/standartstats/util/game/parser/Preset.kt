/*
 * Holds a named loadout preset as a list of item references, whose entries may be null, plus the
 * loadout slot types, each with its schema id and a function that resolves its localized label.
 */
package com.welbelix.standartstats.util.game.parser

import android.content.res.Resources
import com.welbelix.standartstats.R
import com.welbelix.standartstats.util.dataclasses.FortniteItemReference

data class Preset(
    var presetName: String? = null,
    var itemReferences: List<FortniteItemReference?> = emptyList()
) {
    enum class PresetType(val internalId: String, val getString: (Resources) -> String) {
        CHARACTER("LoadoutSchema_Character", { it.getString(R.string.character) }),
        /**
         * Quantity 2 selects the plural form of the label.
         */
        EMOTES("LoadoutSchema_Emotes", { it.getQuantityString(R.plurals.emote, 2) }),
        WRAPS("LoadoutSchema_Wraps", { it.getQuantityString(R.plurals.wrap, 2) }),
        PLATFORM("LoadoutSchema_Platform", { it.getString(R.string.lobby) });
    }
}
