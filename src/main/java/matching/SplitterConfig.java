/*
 * Splits text at the separators of a SplitStrategy. EmptyMatcher is the trimmer, so nothing is
 * trimmed, and Integer.MAX_VALUE is the limit. split drains a new CharSplitIterator into an
 * unmodifiable list and keeps empty pieces.
 */
package matching;

import splitting.SplitStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SplitterConfig {
  
  public final SplitStrategy strategy;
  
  public final AbstractCharMatcher matcher;
  
  public final int limit;
  
  public SplitterConfig(SplitStrategy strategy) {
    this.strategy = strategy;
    this.matcher = EmptyMatcher.INSTANCE;
    this.limit = Integer.MAX_VALUE;
  }
  
  public final List split(CharSequence input) {
    // getClass() makes a null input or strategy throw NullPointerException before any iteration.
    input.getClass();
    strategy.getClass();
    SplitIterator iterator = new CharSplitIterator(strategy, this, input);
    
    List result = new ArrayList();
    while (iterator.advance()) {
      result.add((String) iterator.consume());
    }
    return Collections.unmodifiableList(result);
  }
}
