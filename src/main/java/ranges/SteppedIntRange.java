package ranges;

/** An int progression that can be walked (Kotlin's IntProgression) under the name the shrinker gave it. */
public class SteppedIntRange extends NumberRange implements Iterable<Integer> {
    public SteppedIntRange(int first, int last, int step) {
        super(first, last, step);
    }

    @Override
    public SteppedIntIterator iterator() {
        return new SteppedIntIterator(first, last, step);
    }
}
