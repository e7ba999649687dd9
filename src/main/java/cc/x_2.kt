package cc

import tuples.KeyValuePair

/** Kotlin's map functions under the names the shrinker gave them. */
object x_2 {
    /** The entries of [map] as pairs, in its iteration order (toList). */
    @JvmStatic
    fun <K, V> f0(map: Map<K, V>): List<KeyValuePair<K, V>> = map.map { (key, value) -> KeyValuePair(key, value) }
}
