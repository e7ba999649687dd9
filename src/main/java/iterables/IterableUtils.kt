package iterables

/** Iterable helpers called from Java, under the names the shrinker gave them. */
object IterableUtils {
    /** The size of a collection, or 10 for any other iterable: a capacity to start a list with. */
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>): Int = if (items is Collection<*>) items.size else 10
}
