/*
 * Refreshes a saved account session by turning the stored refresh token into an access token
 * through three IO calls in a row, then running two refresh requests at once and loading account
 * data into epicManager. setTaskState reports each stage before it starts. Any throw is
 * classified, handled by kind and passed to callback.
 */
package account.auth

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.welbelix.standartstats.util.game.EpicManager
import com.welbelix.standartstats.util.game.parser.AccountData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

suspend fun AuthViewModel.refreshAccountSession() = try {
    FirebaseCrashlytics.getInstance().log("Refreshing Account Data")
    setTaskState(LoginTask.GET_STORED_TOKEN)

    val preferences = accountPreferences

    val refreshToken = preferences.getString("refresh_token", null)
    val refreshTokenExpiration = preferences.getLong("refresh_token_expiration", 0L)

    // The expiration is compared in epoch seconds, and a missing value defaults to 0, so it counts
    // as expired and takes the same catch path as a rejected token.
    if (refreshToken == null || refreshTokenExpiration <= System.currentTimeMillis() / 1000L) {
        throw EpicManager.ResponseException(
            400,
            """{"errorCode":"errors.com.epicgames.account.auth_token.invalid_refresh_token"}"""
        )
    }

    setTaskState(LoginTask.REQUEST_TOKEN)

    val epicToken = withContext(Dispatchers.IO) {
        refreshToken(refreshToken)
    }

    // Each call needs the previous result, so they cannot run in parallel.
    val code = withContext(Dispatchers.IO) {
        requestAuthCode(epicToken)
    }

    val accessToken = withContext(Dispatchers.IO) {
        exchangeCodeLogin(code)
    }

    setTaskState(LoginTask.REQUEST_DATA)

    // Each request yields its failure instead of throwing; the first failure is rethrown.
    coroutineScope {
        // awaitAll waits for both requests before any failure is checked.
        listOf(
            async { RefreshFortniteSession(this@refreshAccountSession, accessToken).run() },
            async { RefreshFortniteStats(this@refreshAccountSession, accessToken).run() }
        ).awaitAll()
    }.firstOrNull { it != null }?.let { throw it }

    setTaskState(LoginTask.SAVE_DATA)

    epicManager.account = withContext(Dispatchers.IO) {
        loadAccountData(this@refreshAccountSession)
    }

    FirebaseCrashlytics.getInstance().deleteUnsentReports()
    // Null arguments signal success to the callback.
    callback?.onError(null, null)
} catch (e: Throwable) {
    val authError = AuthError.classify(e)
    when (authError) {
        AuthError.TOKEN_INVALID ->
            epicManager.preferences.edit().clear().apply()
        AuthError.UNKNOWN ->
            FirebaseCrashlytics.getInstance().recordException(e)
        else -> Unit
    }
    callback?.onError(authError, e)
}
