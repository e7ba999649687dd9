/*
 * Base for char matchers. Subclasses define matches(char), apply unboxes a Character for
 * ElementPredicate callers, and indexIn scans forward from start for the first match, giving -1
 * when there is none.
 */
package matching;

import checks.IndexChecks;

/**
 * Base for predicates that test single {@code char} values.
 */
public abstract class AbstractCharMatcher implements ElementPredicate {
  
  @Override
  public final boolean apply(Object input) {
    return matches((Character) input);
  }
  
  public abstract boolean matches(char ch);
  
  public int indexIn(int start, CharSequence sequence) {
    int length = sequence.length();
    IndexChecks.checkPositionIndex(start, length);
    for (int i = start; i < length; i++) {
      if (matches(sequence.charAt(i))) {
        return i;
      }
    }
    return -1;
  }
}
