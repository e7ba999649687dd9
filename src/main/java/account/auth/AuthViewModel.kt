/*
 * Holds the state of one account sign-in: the current task, the tokens and profile answers it
 * fetched, and the signed-in account's identity. Setting taskState reports each new task to
 * Crashlytics and to the optional callback. calculateAccountValue adds up an account's worth from
 * its vBucks currency, its seasons and a remote list of item prices.
 */
package account.auth

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.welbelix.standartstats.util.game.parser.AccountData
import java.util.Locale
import app.misc.NetworkHelper
import org.json.JSONObject

/** The sign-in's view model: the one that refreshes the account. */
typealias LoginViewModel = AuthViewModel

class AuthViewModel(
    @JvmField val epicManager: AccountStore,
    @JvmField val accountPreferences: SharedPreferences,
    @JvmField val callback: TaskCallback?
) : ViewModel() {

    /**
     * Starts at GET_STORED_TOKEN. Each assignment stores the value before logging its name and
     * calling onTaskChanged, so the callback already sees the new state.
     */
    var taskState: LoginTask = LoginTask.GET_STORED_TOKEN
        set(value) {
            field = value
            FirebaseCrashlytics.getInstance().log("Task changed to ${value.name}")
            callback?.onTaskChanged(value)
        }

    @JvmField var statusMessage: String? = null
    @JvmField var taskStartedAt: Long = 0L

    /** The refresh token the launcher client got at sign-in. */
    var launcherRefreshToken: String? = null

    /** The QueryProfile answers of the athena and the common_core profiles. */
    lateinit var profileData: JSONObject
    lateinit var commonCoreData: JSONObject

    /** The signed-in account, as the game client's token names it. */
    var displayName: String = ""
    var accountId: String = ""

    var itemsJson: JSONObject? = null
    var statsJson: JSONObject? = null

    suspend fun calculateAccountValue(athenaProfile: AccountData): Int {
        var value = athenaProfile.currencies.vBucks
        // Each season with hasLorvidor adds 950, so 1,000 vBucks and two such seasons give 2,900
        // before any item prices are added.
        athenaProfile.stats.seasons.forEach { chapter ->
            if (chapter.value.hasLorvidor) {
                value += 950
            }
        }
        // If the request or the parsing throws, the value summed so far is returned, and it may
        // already include some item prices.
        return runCatching {
            val endpoint = "https://fortniteapi.io/v2/items/list?fields=id,price"
            val apiResponse = NetworkHelper.requestAwait(
                context = epicManager.context,
                endpoint = endpoint
            )

            val items = (apiResponse as JSONObject).getJSONArray("items")
            for (i in 0 until items.length()) {
                val item = items.getJSONObject(i)
                val itemId = item.getString("id")
                val price = item.getInt("price")

                // Item ids are lowercased with the root locale before the lookup, so a match needs
                // athenaProfile.items to hold lowercase ids.
                if (athenaProfile.items.contains(itemId.lowercase(Locale.ROOT))) {
                    value += price
                }
            }
            value
        }.getOrElse { value }
    }
}
