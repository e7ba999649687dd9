package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Coroutine builders called from Java, under the name the shrinker gave them. */
object Coroutines {
    /**
     * `scope.launch(context, start, block)`; a null [context] is the empty one and [start] is the
     * ordinal of [CoroutineStart]. [mask] marks the defaulted arguments of the Java call.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: Int,
        block: suspend CoroutineScope.() -> Unit,
        @Suppress("UNUSED_PARAMETER") mask: Int,
    ): Job = scope.launch(context ?: EmptyCoroutineContext, CoroutineStart.entries[start], block)
}
