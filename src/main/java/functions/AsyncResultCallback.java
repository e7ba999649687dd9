package functions;

/** A two-argument function, under the name some callers use. */
public interface AsyncResultCallback extends callbacks.AsyncResultCallback {
}
