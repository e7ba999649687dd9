package common

import android.content.Context

object ArrayUtils {
    /** A copy of the ids (lowercase) of the items the user wants to hear of when they are in the shop. */
    @JvmStatic
    fun getSubscribedIds(context: Context): MutableSet<String> =
        context.getSharedPreferences("subscribed_items", Context.MODE_PRIVATE)
            .getStringSet("subscribed_ids", null)?.toMutableSet() ?: mutableSetOf()

    /** A read-only list holding the one element. */
    @JvmStatic
    fun <T> listOf(element: T): List<T> = kotlin.collections.listOf(element)
}
