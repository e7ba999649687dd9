package cc

/** Kotlin's collection functions under the names the shrinker gave them. */
object o_2 {
    /** A new mutable list of the elements, in iteration order (toMutableList). */
    @JvmStatic
    fun <T> g2(items: Iterable<T>): MutableList<T> = items.toMutableList()

    /** The first element, or null for an empty list (firstOrNull). */
    @JvmStatic
    fun <T> S1(items: List<T>): T? = items.firstOrNull()

    /** A new list of the elements, in iteration order (toList). */
    @JvmStatic
    fun <T> l2(items: Iterable<T>): List<T> = items.toList()

    /** The last element; throws NoSuchElementException for an empty list (last). */
    @JvmStatic
    fun <T> Z1(items: List<T>): T = items.last()
}
