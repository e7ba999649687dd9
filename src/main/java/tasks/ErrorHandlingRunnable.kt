package tasks

/**
 * Runs [function] on the thread that runs it (the UI thread, when posted there) and hands what it
 * throws to [onError]. [kind] 7 is the only kind the app posts.
 */
class ErrorHandlingRunnable(
    private val function: () -> Unit,
    private val kind: Int,
    private val onError: (Throwable) -> Unit,
) : Runnable {
    override fun run() {
        // Catches Throwable, not only Exception, so errors also go to onError instead of leaving
        // the task.
        try {
            function()
        } catch (e: Throwable) {
            onError(e)
        }
    }
}
