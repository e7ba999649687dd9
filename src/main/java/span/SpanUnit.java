package span;

import java.time.temporal.ChronoUnit;

/** Units of a {@link TimeSpan} (Kotlin's DurationUnit under the name the shrinker gave it). */
public enum SpanUnit {
    DAYS(ChronoUnit.DAYS);

    public final ChronoUnit unit;

    SpanUnit(ChronoUnit unit) {
        this.unit = unit;
    }
}
