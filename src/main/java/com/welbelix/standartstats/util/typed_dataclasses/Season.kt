/*
 * Declares a message-only exception nested under the Season class.
 */
package com.welbelix.standartstats.util.typed_dataclasses

class Season {
    class SeasonNotFoundException(message: String) : Exception(message)
}
