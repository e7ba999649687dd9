package handlers;

/** A one-argument function that takes a failure. */
public interface ErrorCallback extends kotlin.jvm.functions.Function1 {
}
