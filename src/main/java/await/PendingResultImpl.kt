package await

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Resumes a coroutine suspended in a cancellable continuation. */
class PendingResultImpl<T>(private val continuation: CancellableContinuation<T>) : PendingResult {
    @Suppress("UNCHECKED_CAST")
    override fun resume(value: Any?) {
        // Skipped once cancelled or already resumed, so a late or second result is dropped instead
        // of throwing.
        if (continuation.isActive) continuation.resume(value as T)
    }
}
