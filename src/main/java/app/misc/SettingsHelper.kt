package app.misc

import android.content.Context
import android.util.Log
import com.welbelix.standartstats.App

/**
 * Reads and writes the settings of [SettingKey] in the preferences file "settings", keeping each
 * value read or written in [cache].
 */
object SettingsHelper {
    private const val PREFERENCES = "settings"

    /** Setting values by key, filled as they are read or written. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    val cache: MutableMap<String, Any?>
        get() = CurrencyConstants.settingsCache as MutableMap<String, Any?>

    @JvmStatic
    val supportedCurrencies: List<String>
        get() = CurrencyConstants.supportedCurrencies

    /** The setting's value; without a context and not yet read, its default. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> getSetting(key: SettingKey, context: Context? = App.appContext): T {
        // A key cached as null returns its default.
        if (cache.containsKey(key.key)) return (cache[key.key] ?: key.defaultValue) as T
        if (context == null) {
            Log.w("Settings Helper", "Using default value for key ${key.key} because context is null.")
            // The default is not cached, so a later call with a context still reads the stored
            // value.
            return key.defaultValue as T
        }
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        // A stored value of a different type than the default makes the preferences getter throw
        // ClassCastException.
        val value: Any? = when (val default = key.defaultValue) {
            is Boolean -> preferences.getBoolean(key.key, default)
            is Int -> preferences.getInt(key.key, default)
            else -> preferences.getString(key.key, default as String)
        }
        cache[key.key] = value
        return value as T
    }

    @JvmStatic
    fun setSetting(key: SettingKey, value: Any) {
        // Without an app context nothing is stored, but the value is still cached for this
        // process.
        App.appContext?.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)?.edit()?.apply {
            // Types other than Boolean and Int are stored as their toString text.
            when (value) {
                is Boolean -> putBoolean(key.key, value)
                is Int -> putInt(key.key, value)
                else -> putString(key.key, value.toString())
            }
            // apply() writes to disk in the background. The cache below is updated at once either
            // way.
            apply()
        }
        cache[key.key] = value
    }
}
