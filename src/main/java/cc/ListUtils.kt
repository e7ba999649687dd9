package cc

/** Kotlin's list functions, under the names the shrinker gave them, called from Java. */
object ListUtils {
    /** The first element, or null for an empty list (firstOrNull). */
    @JvmStatic
    fun <T> firstOrNull(items: List<T>): T? = items.firstOrNull()

    /** The first element; throws NoSuchElementException for an empty list (first). */
    @JvmStatic
    fun <T> first(items: List<T>): T = items.first()
}
