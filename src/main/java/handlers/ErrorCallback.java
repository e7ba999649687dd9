package handlers;

/** A one-argument function that takes a failure. */
public interface ErrorCallback extends functions.Predicate2 {
}
