package account.auth

/** The steps of a sign-in or an account refresh. */
enum class LoginTask {
    /**
     * Declared in the order a refresh passes through them, from the stored token to saving.
     */
    GET_STORED_TOKEN, REQUEST_TOKEN, GET_EXCHANGE_CODE, REQUEST_DATA, SAVE_DATA
}
