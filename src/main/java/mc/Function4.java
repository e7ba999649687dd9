package mc;

/** A four-argument function, under the name some callers use. */
public interface Function4 extends functions.QuadFunction {
}
