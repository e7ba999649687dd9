/*
 * Abstract base that takes on ValueSupplier and adds no members of its own.
 */
package matching;

public abstract class BaseSupplier implements ValueSupplier {
}
