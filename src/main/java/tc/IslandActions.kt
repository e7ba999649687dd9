package tc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.welbelix.standartstats.util.moshi.CustomDataclassesMoshiAdapter

/** Shared actions: the JSON mapper of stored data. */
object IslandActions {
    /** A Moshi for the app's data classes: dates, seasons, then [factory]. */
    @JvmStatic
    fun buildMoshi(factory: JsonAdapter.Factory): Moshi =
        Moshi.Builder().add(CustomDataclassesMoshiAdapter()).add(factory).build()
}
