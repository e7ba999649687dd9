package arrays

/** Collection builders called from Java and Kotlin, under the name the shrinker gave them. */
object ArrayUtils {
    /** A new ArrayList holding [elements] in order. */
    @JvmStatic
    fun <T> arrayListOf(vararg elements: T): ArrayList<T> = kotlin.collections.arrayListOf(*elements)
}
