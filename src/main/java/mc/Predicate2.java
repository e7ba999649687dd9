package mc;

/** A one-argument function, under the name some callers use. */
public interface Predicate2 extends functions.Predicate2 {
}
