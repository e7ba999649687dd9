package cc

import tuples.KeyValuePair

/** Kotlin's map functions, under the names the shrinker gave them, called from Java. */
object MapUtils {
    /** The map's entries as key-value pairs, in the map's order (toList). */
    @JvmStatic
    fun <K, V> toPairs(map: Map<out K, V>): List<KeyValuePair<K, V>> = map.map { KeyValuePair(it.key, it.value) }
}
