/*
 * Switches to the IO dispatcher and returns a FetchMcpProfile built from the view model and the
 * token.
 */
package account.auth

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshFortniteSession(private val vm: AuthViewModel, private val fortniteToken: String) {
    suspend fun run() = withContext(Dispatchers.IO) {
        FetchMcpProfile(vm, fortniteToken)
    }
}
