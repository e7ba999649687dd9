package util

/** Array helpers called from Java. */
object ArrayUtils {
    @JvmStatic
    fun <T> listOf(items: Array<T>): List<T> = items.asList()
}
