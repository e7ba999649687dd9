package account.auth

import android.util.Base64
import com.welbelix.standartstats.App
import com.welbelix.standartstats.R
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

/**
 * Headers of the token requests: each client's credentials ("id:secret") come from a setting,
 * the string resources `android_client_credentials` and `launcher_client_credentials`.
 */
object AuthHeaders {
    val androidTokenHeaders: HeadersBuilder.() -> Unit = { clientAuthorization(R.string.android_client_credentials) }
    val launcherTokenHeaders: HeadersBuilder.() -> Unit = { clientAuthorization(R.string.launcher_client_credentials) }

    private fun HeadersBuilder.clientAuthorization(credentials: Int) {
        val value = App.appContext?.getString(credentials) ?: ""
        // NO_WRAP keeps the value on one line, as a header needs. For example, "a:b" encodes to
        // "YTpi".
        append(HttpHeaders.Authorization, "basic " + Base64.encodeToString(value.toByteArray(), Base64.NO_WRAP))
    }
}
