package bc;

/** The result of a function that returns nothing, under the name some callers use. */
public final class UnitResult {
    public static final outcome.UnitResult INSTANCE = outcome.UnitResult.INSTANCE;

    private UnitResult() {
    }
}
