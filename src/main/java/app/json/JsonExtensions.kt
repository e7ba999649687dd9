package app.json

import org.json.JSONArray
import org.json.JSONObject

/** The value under [key], or null when it is missing, JSON null or of another type. */
fun JSONObject.arr(key: String): JSONArray? = if (isNull(key)) null else opt(key) as? JSONArray

/**
 * Same rule as arr: a missing key, JSON null or another type gives null.
 */
fun JSONObject.obj(key: String): JSONObject? = if (isNull(key)) null else opt(key) as? JSONObject

fun JSONObject.str(key: String): String? = if (isNull(key)) null else opt(key) as? String

/**
 * A Long or Double gives null even for a whole number, because only an Int passes the cast.
 */
fun JSONObject.int(key: String): Int? = if (isNull(key)) null else opt(key) as? Int

/** The array's strings; other values are left out. */
fun JSONArray.toStringArrayList(): ArrayList<String> {
    val strings = ArrayList<String>(length())
    // Nulls, numbers and nested values are skipped, so the list can be shorter than the array.
    for (i in 0 until length()) (opt(i) as? String)?.let { strings.add(it) }
    return strings
}

/** The value under [key] when it is a [T], else null. */
inline fun <reified T> JSONObject.value(key: String): T? = if (isNull(key)) null else opt(key) as? T
