package textutil

/** String helpers called from Java, under the names the shrinker gave them. */
object StringUtils {
    /** The decimal integer the text holds, or null. */
    @JvmStatic
    fun toIntOrNull(text: String): Int? = text.toIntOrNull()
}
