package lists

/** Collection helpers called from Java, under the names the shrinker gave them. */
object ListUtils {
    /** The distinct elements of [items], in iteration order. */
    @JvmStatic
    fun <T> toSet(items: Iterable<T>): Set<T> = items.toSet()
}
