package ranges;

/** An int progression from first to last by step (Kotlin's IntProgression) under the name the shrinker gave it. */
public class NumberRange {
    public final int first;
    public final int last;
    public final int step;

    public NumberRange(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }
}
