package rating

import android.content.SharedPreferences

/** What the rating prompt remembers: the visits of this run and the preferences file "rating". */
object RatingManager {
    /** Destination changes since the app started. */
    @JvmField
    var visitCount = 0

    /**
     * Must be set before it is read, or reading it throws.
     */
    lateinit var ratingSharedPref: SharedPreferences
}
