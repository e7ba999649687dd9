package io.ktor.utils.io;

/** The steps of a data class's hashCode that the shrinker moved out of line. */
public final class p0_2 {
    private p0_2() {
    }

    /** Adds a string's hash (0 for null) to the running hash, then multiplies by the factor. */
    public static int k(String value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    /** Adds an int's hash to the running hash, then multiplies by the factor. */
    public static int j(int value, int hash, int factor) {
        return (hash + Integer.hashCode(value)) * factor;
    }
}
