package common

import android.content.Context

/** The items the user wants to hear of when they are in the shop. */
object SubscribedItems {
    /** A copy of the ids (lowercase) of the items the user wants to hear of when they are in the shop. */
    @JvmStatic
    fun getSubscribedIds(context: Context): MutableSet<String> =
        context.getSharedPreferences("subscribed_items", Context.MODE_PRIVATE)
            .getStringSet("subscribed_ids", null)?.toMutableSet() ?: mutableSetOf()
}
