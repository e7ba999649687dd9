package span;

import java.time.Duration;

/** A span of time, as Kotlin's Duration, held as a java.time.Duration. */
public final class TimeSpan {
    /** Read by callers only to have the class initialised. */
    public static final int CLASS_INIT = 0;

    public final Duration duration;

    public TimeSpan(Duration duration) {
        this.duration = duration;
    }

    /** The span in whole units, rounded towards zero. */
    public static long inWholeUnits(TimeSpan span, SpanUnit unit) {
        // Integer division truncates: 36 hours in DAYS gives 1, and -36 hours gives -1. toNanos
        // throws on spans beyond about 292 years.
        return span.duration.toNanos() / unit.unit.getDuration().toNanos();
    }
}
