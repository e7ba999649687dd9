package json

import org.json.JSONObject

/**
 * hasKey counts a key holding JSON null, while hasValue does not. For example, {"a":null} gives
 * hasKey true and hasValue false.
 */
object JsonUtils {
    /** Whether [key] holds a value other than JSON null. */
    @JvmStatic
    fun hasValue(json: JSONObject, key: String): Boolean = json.has(key) && !json.isNull(key)

    /** Whether [json] holds [key], even with a JSON null. */
    @JvmStatic
    fun hasKey(json: JSONObject, key: String): Boolean = json.has(key)

    /** The value of the url's "width" query parameter, e.g. "256" for "...png?width=256"; null without one. */
    @JvmStatic
    fun cleanUrl(url: String): String? =
        url.substringAfter('?', "").split('&').firstOrNull { it.startsWith("width=") }?.substringAfter('=')
}
