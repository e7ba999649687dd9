package common

/**
 * Holds what runs once the remote configuration is active. The configuration here is the one set
 * in the process, so it is active at once: a callback runs when it is set.
 */
object CallbackHolder {
    private var callback: (() -> Any?)? = null

    @JvmStatic
    fun setCallback(callback: (() -> Any?)?) {
        this.callback = callback
        callback?.invoke()
    }
}
