/*
 * Char matcher whose toString returns a description fixed to "CharMatcher.none()" for every
 * instance.
 */
package matching;

public abstract class DescribedMatcher extends AbstractCharMatcher {
  
  public final String description;
  
  public DescribedMatcher() {
    this.description = "CharMatcher.none()";
  }
  
  @Override
  public final String toString() {
    return description;
  }
}
