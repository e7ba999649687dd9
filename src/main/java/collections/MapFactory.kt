package collections

import tuples.KeyValuePair

/** Builds maps from key-value pairs, keeping the pairs' order. */
object MapFactory {
    @JvmStatic
    fun <K, V> mapOf(vararg pairs: KeyValuePair<K, V>): Map<K, V> = putAll(LinkedHashMap(), *pairs)

    @JvmStatic
    fun <K, V, M : MutableMap<in K, in V>> putAll(map: M, vararg pairs: KeyValuePair<K, V>): M {
        for (pair in pairs) map[pair.first] = pair.second
        return map
    }

    /** A map of the pairs, keeping their order; a later pair replaces an earlier one's value. */
    @JvmStatic
    fun <K, V> toMap(pairs: Iterable<KeyValuePair<K, V>>): Map<K, V> {
        val map = LinkedHashMap<K, V>()
        for (pair in pairs) map[pair.first] = pair.second
        return map
    }

    /** A new LinkedHashMap holding [map]'s entries in its order. */
    @JvmStatic
    fun <K, V> toLinkedMap(map: Map<out K, V>): LinkedHashMap<K, V> = LinkedHashMap(map)
}
