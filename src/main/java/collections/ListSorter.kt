package collections

/** Sorting of lists in place, called from Java. */
object ListSorter {
    /** Sorts [list] by [comparator]; the sort is stable. */
    @JvmStatic
    fun <T> sortWith(list: MutableList<T>, comparator: Comparator<in T>) = list.sortWith(comparator)
}
