/*
 * Copies the receiver into destination with no practical length cap, handing any thrown failure to
 * m instead of rethrowing it.
 */
package app.streaming

import io.ktor.utils.io.e0_2
import io.ktor.utils.io.f0_2
import io.ktor.utils.io.j0_2
import streams.copyTo

internal suspend fun j0_2.channelCopyFromSource(destination: f0_2) {
    try {
        copyTo(destination, Long.MAX_VALUE)
    } catch (cause: Throwable) {
        (this as e0_2).m(cause)
    }
}
