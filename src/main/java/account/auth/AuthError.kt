package account.auth

import com.welbelix.standartstats.util.game.EpicManager
import org.json.JSONObject
import java.io.IOException

/** Why a sign-in or an account refresh failed. */
enum class AuthError {
    /** The account service refused the code or token: the user must sign in again. */
    TOKEN_INVALID,
    NO_CONNECTION,
    UNKNOWN;

    companion object {
        /**
         * Only these codes mean the user must sign in again. Any other refusal is UNKNOWN.
         */
        private val REFUSED_CODES = setOf(
            "errors.com.epicgames.account.auth_token.invalid_refresh_token",
            "errors.com.epicgames.account.oauth.authorization_code_not_found",
            "errors.com.epicgames.account.oauth.exchange_code_not_found",
        )

        @JvmStatic
        fun classify(throwable: Throwable): AuthError = when (throwable) {
            is EpicManager.ResponseException -> {
                // A body that is not JSON, or has no errorCode, matches no refused code and ends
                // as UNKNOWN.
                val code = runCatching { JSONObject(throwable.responseBody).optString("errorCode") }.getOrNull()
                if (code in REFUSED_CODES) TOKEN_INVALID else UNKNOWN
            }
            is IOException -> NO_CONNECTION
            else -> UNKNOWN
        }
    }
}
