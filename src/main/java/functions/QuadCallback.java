package functions;

/** A four-argument function, under the name some callers use. */
public interface QuadCallback extends QuadFunction {
}
