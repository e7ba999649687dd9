package collections

/** Collection helpers called from Java. */
object ListUtils {
    /** The last element; throws NoSuchElementException when there is none. */
    @JvmStatic
    fun <T> last(items: Iterable<T>): T = items.last()
}
