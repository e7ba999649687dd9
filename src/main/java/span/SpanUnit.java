package span;

import java.time.temporal.ChronoUnit;

/** Units of a {@link TimeSpan}, as Kotlin's DurationUnit. */
public enum SpanUnit {
    /**
     * A day counts as exactly 24 hours, the duration ChronoUnit.DAYS gives.
     */
    DAYS(ChronoUnit.DAYS);

    public final ChronoUnit unit;

    SpanUnit(ChronoUnit unit) {
        this.unit = unit;
    }
}
