package ranges;

/** The ints from first to last (Kotlin's IntRange) under the name the shrinker gave it. */
public final class ClosedIntRange extends SteppedIntRange {
    public ClosedIntRange(int first, int last, int step) {
        super(first, last, step);
    }
}
