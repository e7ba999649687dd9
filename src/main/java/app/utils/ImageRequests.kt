/*
 * Prepares Picasso image requests: one helper disables fading and, when a boolean setting is on,
 * makes the request skip the disk cache and not store into it; the other rewrites PNG URLs from
 * one host to WebP before loading. The setting is looked up first in a shared in-memory map, then
 * in the "settings" preferences, and a preference value is saved into that map so later calls skip
 * preferences.
 */
package app.utils

import android.content.Context
import android.util.Log
import com.welbelix.standartstats.App
import kotlin.reflect.KClass
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import app.misc.CurrencyConstants
import app.misc.SettingKey

object ImageRequests {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun applyCachePolicy(request: RequestCreator) {
        request.noFade()
        val key = SettingKey.NO_DISK_CACHING
        val context = App.appContext
        val map = CurrencyConstants.settingsCache
        val noDiskCaching: Boolean = run {
            if (map.containsKey(key.key)) {
                // A key present with a null value falls back to the default.
                val value = map[key.key] ?: key.defaultValue
                return@run value as Boolean
            }
            // This default is not put in the map, so a later call with a context still reads
            // preferences.
            if (context == null) {
                Log.w("Settings Helper", "Using default value for key ${key.key} because context is null.")
                return@run key.defaultValue as Boolean
            }
            val preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
            // Typed preference lookup; the requested type here is Boolean.
            val type: KClass<*> = Boolean::class
            // Since type is fixed to Boolean, only the getBoolean branch runs.
            val value: Any? = when (type) {
                String::class -> preferences.getString(key.key, key.defaultValue as String)
                Boolean::class -> preferences.getBoolean(key.key, key.defaultValue as Boolean)
                Int::class -> preferences.getInt(key.key, key.defaultValue as Int)
                Long::class -> preferences.getLong(key.key, key.defaultValue as Long)
                Float::class -> preferences.getFloat(key.key, key.defaultValue as Float)
                Set::class -> preferences.getStringSet(key.key, key.defaultValue as Set<String>)
                else -> return@run key.defaultValue as Boolean
            }
            map[key.key] = value
            map[key.key] as Boolean
        }
        if (noDiskCaching) {
            request.networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
        }
    }

    // Requests the WebP variant instead of PNG images from this host.
    @JvmStatic
    fun loadImage(loader: Picasso, url: String): RequestCreator {
        // Case-sensitive prefix match; other hosts pass through unchanged.
        val adjustedUrl = if (url.startsWith("https://media.fortniteapi.io/", false)) {
            // Example: ".../a.png?w=1" splits into ".../a.png" and "w=1", and dropLast(3) keeps
            // the dot, giving ".../a.webp?w=1" after rejoining.
            val segments = url.split("?").toMutableList()
            val firstSegment = segments.firstOrNull()
            if (firstSegment != null && firstSegment.endsWith(".png")) {
                segments[0] = segments.first().dropLast(3).plus("webp")
            }
            segments.joinToString("?")
        } else {
            url
        }
        return loader.load(adjustedUrl)
    }
}
