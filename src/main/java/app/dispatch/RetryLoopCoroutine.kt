package app.dispatch

import j.h_2
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive

/** Consumes queued messages until the pending count held by [h] drops to zero. */
suspend fun retryLoopCoroutine(h: h_2) {
    // The body runs before the first decrement, so the count must start positive; from zero it
    // would never reach zero.
    check((h.B as AtomicInteger).get() > 0)

    do {
        (h.y as CoroutineScope).ensureActive()

        @Suppress("UNCHECKED_CAST")
        val action = h.z as suspend (Any?) -> Unit
        @Suppress("UNCHECKED_CAST")
        val producer = h.A as Channel<Any?>
        action(producer.receive())
    } while ((h.B as AtomicInteger).decrementAndGet() != 0)
}
