package collections

/** Collection helpers called from Java. */
object ListUtils {
    /** The last element; throws NoSuchElementException when there is none. */
    @JvmStatic
    fun <T> last(items: Iterable<T>): T = items.last()

    /** A new list of the first [count] elements (all of them when there are fewer). */
    @JvmStatic
    fun <T> take(items: Iterable<T>, count: Int): List<T> = items.take(count)

    /** A new list of the elements, in iteration order. */
    @JvmStatic
    fun <T> toList(items: Iterable<T>): List<T> = items.toList()

    /** Adds every element of [source] to [destination] and returns it. */
    @JvmStatic
    fun <T, C : MutableCollection<in T>> copyTo(source: Iterable<T>, destination: C): C = source.toCollection(destination)

    /** [copyTo] under the name the item filter calls it by. */
    @JvmStatic
    fun <T, C : MutableCollection<in T>> copyInto(source: Iterable<T>, destination: C): C = copyTo(source, destination)

    /** A new list of the elements in reverse order. */
    @JvmStatic
    fun <T> reversed(items: Iterable<T>): List<T> = items.reversed()

    /** The last element, or null for an empty list. */
    @JvmStatic
    fun <T> lastOrNull(items: List<T>): T? = items.lastOrNull()

    /** Pairs the elements of [first] and [second] by position, up to the shorter one's length. */
    @JvmStatic
    fun <A, B> zip(first: Iterable<A>, second: Iterable<B>): List<tuples.KeyValuePair<A, B>> =
        first.zip(second) { a, b -> tuples.KeyValuePair(a, b) }
}
