package util

/** Array helpers called from Java. */
object ArrayUtils {
    @JvmStatic
    fun <T> listOf(items: Array<T>): List<T> = items.asList()

    /** The stack trace of [throwable] as text, as printStackTrace writes it. */
    @JvmStatic
    fun stackTraceOf(throwable: Throwable): String = throwable.stackTraceToString()
}
