package collectionutil

/** Map helpers called from Java, under the names the shrinker gave them. */
object MapFactory {
    /** A mutable copy of [map], keeping its order. */
    @JvmStatic
    fun <K, V> copyOf(map: Map<out K, V>): MutableMap<K, V> = map.toMutableMap()
}
