package account.auth

import android.content.Context
import android.content.SharedPreferences
import app.misc.NetworkHelper
import com.welbelix.standartstats.util.game.EpicManager
import com.welbelix.standartstats.util.game.parser.AccountData
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.engine.okhttp.OkHttp
import json.AdapterFactory
import ui.islands.IslandActions

/**
 * The signed-in game account: its refresh token and times in the preferences file "account", and
 * the account's data, stored there as JSON once the account has been read.
 */
class AccountStore(context: Context) {
    /**
     * The application context is kept when there is one, so the store does not hold on to an
     * activity.
     */
    val context: Context = context.applicationContext ?: context
    @JvmField val preferences: SharedPreferences = this.context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** The stored account's data; setting it stores it, null removes it. */
    var account: AccountData?
        get() = preferences.getString(ACCOUNT_KEY, null)?.let { adapter.fromJson(it) }
        set(value) {
            val editor = preferences.edit()
            if (value == null) editor.remove(ACCOUNT_KEY) else editor.putString(ACCOUNT_KEY, adapter.toJson(value))
            // apply writes in the background, but a read right after the set already sees the new
            // value in memory.
            editor.apply()
        }

    /**
     * Only checks the key. Unlike hasProfile, it does not parse the stored JSON.
     */
    fun hasStoredAccount(): Boolean = preferences.contains(ACCOUNT_KEY)

    fun requireAccount(): AccountData = account ?: throw EpicManager.NotLoggedInException()

    /** The stored account's profile (presets, quests ...); throws without a stored account. */
    fun getProfile(): AccountData = requireAccount()

    /** Whether an account's profile is stored. */
    fun hasProfile(): Boolean = account != null

    /** Whether a refresh token is stored, so the account's data can be read again. */
    fun isLoggedIn(): Boolean = preferences.contains("refresh_token")

    fun hasRefreshedBefore(): Boolean = preferences.contains("last_refresh")

    companion object {
        private const val PREFERENCES = "account"
        private const val ACCOUNT_KEY = "account_data"
        private val adapter = IslandActions.buildMoshi(AdapterFactory(1)).adapter(AccountData::class.java)

        /** The client of the account service, on the app's one HTTP client. */
        @JvmStatic
        val httpClient: HttpClient by lazy {
            // Built on first use and shared by every store. ResponseCodeCheck sees each response
            // before the request functions read its body.
            HttpClient(OkHttp) {
                engine { preconfigured = NetworkHelper.client }
                HttpResponseValidator { validateResponse { ResponseCodeCheck(it) } }
            }
        }
    }
}
