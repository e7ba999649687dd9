package completion;

/** A one-argument function that is told of the end of a piece of work. */
public interface CompletionCallback extends callbacks.Predicate2 {
}
