/*
 * A purchasable bundle item that records its platforms, per-currency prices and granted item ids,
 * and resolves its display price for the user's chosen currency. The currency comes from the
 * shared settings cache, which is filled from the "settings" preferences on a miss.
 */
package com.welbelix.standartstats.util.dataclasses

import android.content.Context
import android.content.SharedPreferences
import app.cosmetics.Platform
import app.misc.SettingKey
import app.misc.SettingsHelper
import java.io.Serializable
import java.util.ArrayList

class PaidBundle : FortniteItem(), ItemBundle, Serializable {
    var isPurchasable = false
    var platforms = arrayListOf<Platform>()
    var currencyPrices = mapOf<String, String>()
    override var grantedItemsIds = arrayListOf<String>()

    /**
     * Looks up the price string for the chosen currency; a currency with no entry in
     * currencyPrices gives the text "null".
     */
    fun getBundlePrice(context: Context): String {
        val setting = SettingKey.CURRENCY
        // cached setting values, filled from shared preferences on first access
        val cache = SettingsHelper.cache
        // A cached null value falls back to the setting's default.
        val currency: String = if (cache.containsKey(setting.key)) {
            (cache[setting.key] ?: setting.defaultValue) as String
        } else {
            val preferences: SharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
            val key = setting.key
            val type = String::class
            val value: Any? = when (type) {
                String::class -> preferences.getString(setting.key, setting.defaultValue as String)
                Boolean::class -> preferences.getBoolean(setting.key, setting.defaultValue as Boolean)
                Int::class -> preferences.getInt(setting.key, setting.defaultValue as Int)
                Long::class -> preferences.getLong(setting.key, setting.defaultValue as Long)
                Float::class -> preferences.getFloat(setting.key, setting.defaultValue as Float)
                Set::class -> preferences.getStringSet(setting.key, setting.defaultValue as Set<String>)
                else -> return currencyPrices[setting.defaultValue as String].toString()
            }
            // Storing the read value lets later calls skip the preferences lookup.
            cache[key] = value
            cache[setting.key] as String
        }
        return currencyPrices[currency].toString()
    }
}
