package app.session;

/**
 * The dependency kinds DependencyContinuation can hold as its current dependency.
 */
public enum Product {
    CRASHLYTICS,
    PERFORMANCE,
    MATT_SAYS_HI
}
