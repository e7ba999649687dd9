/*
 * On the IO dispatcher, builds and returns a FetchProfile from the view model and the token.
 */
package account.auth

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshFortniteStats(private val vm: AuthViewModel, private val fortniteToken: String) {
    suspend fun run() = withContext(Dispatchers.IO) {
        FetchProfile(vm, fortniteToken)
    }
}
