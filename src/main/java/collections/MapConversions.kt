package collections

import tuples.KeyValuePair

/** Map conversions called from Java, under the name the shrinker gave them. */
object MapConversions {
    /** The entries of [map] as pairs, in its order. */
    @JvmStatic
    fun <K, V> toPairs(map: Map<out K, V>): List<KeyValuePair<K, V>> = map.map { KeyValuePair(it.key, it.value) }
}
