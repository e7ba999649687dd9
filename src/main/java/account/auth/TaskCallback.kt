package account.auth

/** Follows a sign-in or an account refresh. */
interface TaskCallback {
    /**
     * Called with each step the run moves to. The end of the run comes only through onError.
     */
    fun onTaskChanged(task: LoginTask)

    /** The end of the run: both null on success. */
    fun onError(error: AuthError?, e: Throwable?)
}
