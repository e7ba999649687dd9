package deferred

/**
 * Calls [function] with [argument] when run. [kind] only tells the deferred calls apart: 3 hands
 * on a failure, 4 a result.
 */
class CallbackTask(
    private val function: (Any?) -> Any?,
    private val kind: Int,
    private val argument: Any?,
) : () -> Unit {
    /**
     * Each call runs function again, and its return value is dropped.
     */
    override fun invoke() {
        function(argument)
    }
}
