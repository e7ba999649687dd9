/*
 * Holds the account service's OAuth addresses; both token addresses name the same endpoint and
 * differ only in the credentials sent.
 */
package account.auth

/** Addresses of the game's account service. */
object AccountUrls {
    private const val OAUTH = "https://account-public-service-prod.ol.epicgames.com/account/api/oauth"
    const val androidTokenUrl = "$OAUTH/token"
    const val exchangeCodeUrl = "$OAUTH/exchange"
    const val launcherTokenUrl = "$OAUTH/token"
}
