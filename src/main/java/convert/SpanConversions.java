package convert;

import java.time.Duration;

import span.SpanUnit;
import span.TimeSpan;

/** Conversions to {@link TimeSpan}, as Kotlin's toDuration makes them. */
public final class SpanConversions {
    private SpanConversions() {
    }

    public static TimeSpan toTimeSpan(long amount, SpanUnit unit) {
        return new TimeSpan(Duration.of(amount, unit.unit));
    }
}
