/*
 * Supplier interface whose get returns an Object of any type.
 */
package matching;

public interface ValueSupplier {
  
  Object get();
}
