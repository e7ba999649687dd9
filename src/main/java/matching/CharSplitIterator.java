/*
 * SplitIterator that also holds the SplitStrategy whose separatorMatcher advance() uses to find
 * each separator.
 */
package matching;

import splitting.SplitStrategy;

public final class CharSplitIterator extends SplitIterator {
  
  public final SplitStrategy strategy;
  
  public CharSplitIterator(SplitStrategy strategy, SplitterConfig config, CharSequence input) {
    super(config, input);
    this.strategy = strategy;
  }
}
