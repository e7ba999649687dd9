package util;

/** Steps of the data classes' hashCode: each adds a field's hash to the running hash. */
public final class HashCodes {
    private HashCodes() {
    }

    /** Adds a string's hash (0 for null) to the running hash, then multiplies by the factor. */
    public static int mixString(String value, int hash, int factor) {
        // Overflow wraps, which hashing allows. For example, mixString(null, 5, 31) = 155.
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    /** Adds an int's hash to the running hash, then multiplies by the factor. */
    public static int mixInt(int value, int hash, int factor) {
        // Integer.hashCode returns the value itself, so mixInt(2, 1, 31) = 93.
        return (hash + Integer.hashCode(value)) * factor;
    }
}
