package outcome;

/** The result of a function that returns nothing, under the name the shrinker gave Kotlin's Unit. */
public final class UnitResult {
    public static final UnitResult INSTANCE = new UnitResult();

    private UnitResult() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
