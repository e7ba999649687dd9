/*
 * Throws EpicManager.ResponseException with the status code and body text for any status outside 0
 * to 299, so a 404 throws and a 204 passes.
 */
package account.auth

import com.welbelix.standartstats.util.game.EpicManager
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText

internal suspend fun ResponseCodeCheck(r: HttpResponse) {
    val code = r.status.value
    if (code !in 0..299) {
        val error = r.bodyAsText()
        throw EpicManager.ResponseException(code, error)
    }
}
