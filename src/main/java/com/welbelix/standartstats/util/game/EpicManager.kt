/*
 * Declares two exceptions: one for an abnormal response code carrying the body, one for missing
 * login.
 */
package com.welbelix.standartstats.util.game

class EpicManager {

    class ResponseException(
        code: Int,
        val responseBody: String
    ) : Exception(
        "The abnormal response code $code got returned. The response body was $responseBody"
    )

    class NotLoggedInException : Exception()

}
