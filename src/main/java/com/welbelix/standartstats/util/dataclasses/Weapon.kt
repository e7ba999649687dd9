/*
 * Describes a weapon by ID, name, category and image, with a set of stats for each rarity.
 */
package com.welbelix.standartstats.util.dataclasses

import app.cosmetics.RarityMatcher
import app.cosmetics.WeaponCategory
import java.io.Serializable
import java.util.SortedMap

class Weapon(

    val id: String,
    val name: String,
    val description: String,
    val type: WeaponCategory,
    val imageURL: String,
    val rarities: SortedMap<RarityMatcher, WeaponStats>

) : Serializable {

    /**
     * The stats for one rarity, as a plain data class with value equality and copy().
     */
    data class WeaponStats(
        val enabled: Boolean,

        val damage: Double,
        val criticalDamage: Double,

        val firingRate: Double,

        val magazine: Int,
        val bulletsPerCartridge: Int,

        val reloadTime: Double,

        val spread: Double,
        val spreadAim: Double

    ) : Serializable
}
