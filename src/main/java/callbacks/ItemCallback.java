package callbacks;

/** A three-argument function, under the name some callers use. */
public interface ItemCallback extends functions.ItemCallback {
}
