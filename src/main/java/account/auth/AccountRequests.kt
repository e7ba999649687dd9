package account.auth

import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.Parameters
import io.ktor.http.contentType
import org.json.JSONObject

/**
 * The account service's requests of a refresh, on [AuthViewModel]: the token steps and the two
 * profile queries. Refused answers throw (see [ResponseCodeCheck]).
 */

/** The game's profile service: QueryProfile of an account lives under it. */
private const val PROFILE_URL = "https://fortnite-public-service-prod11.ak.epicgames.com/fortnite/api/game/v2/profile"

/** Moves the run to [task] (the [AuthViewModel.taskState] setter). */
fun AuthViewModel.setTaskState(task: LoginTask) {
    taskState = task
}

/** The account store, under the sign-in's name. */
val AuthViewModel.accountStore: AccountStore get() = epicManager

/** The account's preferences, under the sign-in's name. */
val AuthViewModel.preferences get() = accountPreferences

/** Trades the stored refresh token for an access token of the launcher client. */
suspend fun AuthViewModel.refreshToken(refreshToken: String): String {
    // First step of a refresh: the stored token is traded with the launcher client's credentials.
    // A refused token surfaces as the exception from ResponseCodeCheck, not as an answer here.
    val response = AccountStore.httpClient.post(AccountUrls.launcherTokenUrl) {
        headers(AuthHeaders.launcherTokenHeaders)
        setBody(FormDataContent(Parameters.build {
            append("grant_type", "refresh_token")
            append("refresh_token", refreshToken)
        }))
    }
    // getString throws JSONException when the key is absent, so an answer without access_token
    // fails this step instead of yielding null.
    return JSONObject(response.body<String>()).getString("access_token")
}

/** Asks an exchange code for [token]. */
suspend fun AuthViewModel.requestAuthCode(token: String): String {
    val response = AccountStore.httpClient.get(AccountUrls.exchangeCodeUrl) {
        // Takes the launcher token from refreshToken. The code it yields is what exchangeCodeLogin
        // trades.
        headers { append(HttpHeaders.Authorization, "bearer $token") }
    }
    return JSONObject(response.body<String>()).getString("code")
}

/**
 * Trades the exchange [code] for an access token of the game client (the Android one), which the
 * profile service accepts; keeps the account's id and name.
 */
suspend fun AuthViewModel.exchangeCodeLogin(code: String): String {
    val response = AccountStore.httpClient.post(AccountUrls.androidTokenUrl) {
        headers(AuthHeaders.androidTokenHeaders)
        setBody(FormDataContent(Parameters.build {
            append("grant_type", "exchange_code")
            append("exchange_code", code)
        }))
    }
    val json = JSONObject(response.body<String>())
    // accountId and displayName are set before the access token is read. queryProfile builds its
    // path from accountId, so this must run before either profile fetch.
    accountId = json.getString("account_id")
    displayName = json.getString("displayName")
    return json.getString("access_token")
}

/** Reads the athena profile into [AuthViewModel.profileData]; yields the failure, null on success. */
suspend fun FetchMcpProfile(vm: AuthViewModel, token: String): Throwable? =
    runCatching { vm.profileData = queryProfile(vm, token, "athena") }.exceptionOrNull()

/** Reads the common_core profile into [AuthViewModel.commonCoreData]; yields the failure, null on success. */
suspend fun FetchProfile(vm: AuthViewModel, token: String): Throwable? =
    runCatching { vm.commonCoreData = queryProfile(vm, token, "common_core") }.exceptionOrNull()

/**
 * Posts an empty JSON object to QueryProfile for vm.accountId. When this throws, the caller's
 * assignment never runs and the old profile data stays.
 */
private suspend fun queryProfile(vm: AuthViewModel, token: String, profileId: String): JSONObject {
    val response = AccountStore.httpClient.post("$PROFILE_URL/${vm.accountId}/client/QueryProfile?profileId=$profileId&rvn=-1") {
        headers { append(HttpHeaders.Authorization, "bearer $token") }
        contentType(ContentType.Application.Json)
        setBody("{}")
    }
    return JSONObject(response.body<String>())
}
