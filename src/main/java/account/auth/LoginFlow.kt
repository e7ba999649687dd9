/*
 * Turns an authorization code into a stored refresh token through three requests in a fixed order.
 * An authorization_code grant gives an access token, that token is sent as a bearer to fetch an
 * exchange code, and an exchange_code grant gives the launcher refresh token and its lifetime.
 * Before each step the view model's task state is set, so listeners can follow progress. Once the
 * token and its expiry are saved to preferences, a new AuthViewModel is started to refresh the
 * account session, and any failure is classified and passed to the callback.
 */
package account.auth

import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpHeaders
import io.ktor.http.Parameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class LoginFlow(
    private val vm: LoginViewModel,
    private val code: String
) {
    suspend fun run() {
        try {
            FirebaseCrashlytics.getInstance().log("Linking Account")
            vm.setTaskState(LoginTask.REQUEST_TOKEN)

            val androidToken = withContext(Dispatchers.IO) {
                val response = AccountStore.httpClient.post(
                    "https://account-public-service-prod.ol.epicgames.com/account/api/oauth"
                ) {
                    url(AccountUrls.androidTokenUrl)
                    headers(AuthHeaders.androidTokenHeaders)
                    setBody(FormDataContent(Parameters.build {
                        append("grant_type", "authorization_code")
                        append("code", code)
                    }))
                }
                // A body without access_token makes getString throw, and that lands in the catch
                // below.
                JSONObject(response.body<String>()).getString("access_token")
            }

            vm.setTaskState(LoginTask.GET_EXCHANGE_CODE)
            val exchangeToken = withContext(Dispatchers.IO) {
                val response = AccountStore.httpClient.get(
                    "https://account-public-service-prod.ol.epicgames.com/account/api/oauth"
                ) {
                    url(AccountUrls.exchangeCodeUrl)
                    headers {
                        // The exchange code can only be fetched with the access token from the
                        // first step.
                        append(HttpHeaders.Authorization, "bearer $androidToken")
                    }
                }
                JSONObject(response.body<String>()).getString("code")
            }

            vm.setTaskState(LoginTask.REQUEST_TOKEN)
            withContext(Dispatchers.IO) {
                val response = AccountStore.httpClient.post(
                    "https://account-public-service-prod.ol.epicgames.com/account/api/oauth"
                ) {
                    url(AccountUrls.launcherTokenUrl)
                    headers(AuthHeaders.launcherTokenHeaders)
                    setBody(FormDataContent(Parameters.build {
                        append("grant_type", "exchange_code")
                        append("exchange_code", exchangeToken)
                    }))
                }
                val responseBody = JSONObject(response.body<String>())
                responseBody.getString("access_token")
                vm.launcherRefreshToken = responseBody.getString("refresh_token")
                val refreshExpires = responseBody.getLong("refresh_expires")
                // taskStartedAt holds the refresh token's expiry in epoch seconds: with a current
                // time of 1,000 s and refresh_expires of 28,800, it becomes 29,800.
                vm.taskStartedAt = System.currentTimeMillis() / 1000L + refreshExpires
            }

            vm.setTaskState(LoginTask.SAVE_DATA)

            // Both values are written in one edit, so the token and its expiry are saved together.
            val prefs = vm.preferences
            prefs.edit {
                putString("refresh_token", vm.launcherRefreshToken)
                    .putLong("refresh_token_expiration", vm.taskStartedAt)
            }
            // The session refresh runs in the new view model's own scope, so run returns without
            // waiting for it.
            val authViewModel = AuthViewModel(vm.accountStore, prefs, vm.callback)
            authViewModel
                .viewModelScope
                .launch { authViewModel.refreshAccountSession() }

        } catch (t: Throwable) {
            // Every throwable reaches this classification, whether from a failed request or a
            // missing JSON field.
            val error = AuthError.classify(t)
            when (error) {
                // An invalid token clears the account store's preferences and so drops the saved
                // token. Unknown errors are reported to Crashlytics, and other kinds are only
                // passed on.
                AuthError.TOKEN_INVALID -> vm.accountStore.preferences.edit { clear() }
                AuthError.UNKNOWN -> FirebaseCrashlytics.getInstance().recordException(t)
                else -> {}
            }
            // The callback hears about every failure, whatever its kind.
            vm.callback?.onError(error, t)
        }
    }
}
