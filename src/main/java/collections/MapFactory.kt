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
}
