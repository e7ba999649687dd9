/*
 * Suspending extension that passes the receiver's y and a channel to copy.
 */
package app.io.channels

import io.ktor.utils.io.m0_2
import io.ktor.utils.io.o0_2

suspend inline fun o0_2.copyChannelCoroutine(channel: m0_2) = copy(this.y, channel)
