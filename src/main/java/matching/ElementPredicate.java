/*
 * Predicate interface whose apply tests any object and returns a boolean.
 */
package matching;

public interface ElementPredicate {
  
  boolean apply(Object data);
}
