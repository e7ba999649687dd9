package json

import org.json.JSONObject

object JsonUtils {
    /** Whether [key] holds a value other than JSON null. */
    @JvmStatic
    fun hasValue(json: JSONObject, key: String): Boolean = json.has(key) && !json.isNull(key)
}
