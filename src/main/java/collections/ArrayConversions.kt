package collections

/** Array helpers called from Java, under the name the shrinker gave them. */
object ArrayConversions {
    /** A list view of [array]. */
    @JvmStatic
    fun <T> asList(array: Array<T>): List<T> = array.asList()

    /** A copy of [array]'s elements from [from] to [to] (exclusive). */
    @JvmStatic
    fun <T> copyOfRange(from: Int, to: Int, array: Array<T>): Array<T> = array.copyOfRange(from, to)
}
