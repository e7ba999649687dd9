/*
 * Groups request failure exceptions; the response code defaults to -1 and the body to null when
 * unknown.
 */
package com.welbelix.standartstats.util.helpers

class RequestHelper {
    class ResponseCodeException(
        val responseCode: Int = -1,
        val responseBody: String? = null
    ) : Exception("Response code $responseCode got returned ($responseBody).")

    class APILimitReached : Exception()
}
