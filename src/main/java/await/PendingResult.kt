package await

/** A suspended call waiting for its result. */
interface PendingResult {
    /**
     * value is untyped, and each implementation casts it to what its waiter expects.
     */
    fun resume(value: Any?)
}
