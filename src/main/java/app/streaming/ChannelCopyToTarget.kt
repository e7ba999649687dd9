/*
 * Copies the receiver into target with no practical length cap, passing any thrown failure to b.
 */
package app.streaming

import io.ktor.utils.io.f0_2
import io.ktor.utils.io.m0_2
import streams.copyTo

internal suspend fun f0_2.channelCopyToTarget(target: m0_2) {
    try {
        copyTo(target, Long.MAX_VALUE)
    } catch (cause: Throwable) {
        b(cause)
    }
}
