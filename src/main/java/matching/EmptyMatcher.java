/*
 * Matcher that accepts no char. Its indexIn keeps the start check but skips the scan and returns
 * -1, and SplitterConfig uses INSTANCE as its trimming matcher.
 */
package matching;

import checks.IndexChecks;

/**
 * A matcher for which no input qualifies.
 */
public final class EmptyMatcher extends DescribedMatcher {
  
  public static final EmptyMatcher INSTANCE = new EmptyMatcher();
  
  @Override
  public final boolean matches(char c) {
    return false;
  }
  
  @Override
  public final int indexIn(int start, CharSequence sequence) {
    IndexChecks.checkPositionIndex(start, sequence.length());
    return -1;
  }
}
