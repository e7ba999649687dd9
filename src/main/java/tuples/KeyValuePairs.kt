package tuples

/** Maps and lists of [KeyValuePair]s, for Java callers; maps keep the pairs' order. */
object KeyValuePairs {
    /**
     * A repeated key keeps its first position but takes the last value.
     */
    @JvmStatic
    fun <K, V> mapOf(vararg pairs: KeyValuePair<K, V>): Map<K, V> = putAll(LinkedHashMap(), *pairs)

    /**
     * Fills and returns map itself, so the key order is that of the given map.
     */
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

    /** The entries of [map] as pairs, in its order. */
    @JvmStatic
    fun <K, V> toPairs(map: Map<out K, V>): List<KeyValuePair<K, V>> = map.map { KeyValuePair(it.key, it.value) }

    /** Pairs the elements of [first] and [second] by position, up to the shorter one's length. */
    @JvmStatic
    fun <A, B> zip(first: Iterable<A>, second: Iterable<B>): List<KeyValuePair<A, B>> =
        first.zip(second) { a, b -> KeyValuePair(a, b) }
}
