/*
 * Splits input into string pieces one at a time, at the separators found by CharSplitIterator's
 * strategy. Each piece is trimmed by the config's matcher, and the rest of the input becomes one
 * last piece when limit reaches 1. advance() prepares the next piece in next and records progress
 * in state and offset. consume() hands the piece out and resets them, and hasNext and next
 * delegate to these two.
 */
package matching;

import states.StateOrdinals;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class SplitIterator implements Iterator {
  
  public final CharSequence input;
  public final AbstractCharMatcher matcher;
  public final boolean omitEmpty;
  
  public int limit;
  /**
   * State codes set here: 2 at start and after consume, 4 while advance searches, 1 once next
   * holds a piece, and 3 when the input is used up.
   */
  public int state = 2;
  public String next;
  /**
   * Search position in input; -1 means the last piece has been produced.
   */
  public int offset = 0;
  
  public SplitIterator(SplitterConfig config, CharSequence input) {
    this.matcher = config.matcher;
    this.omitEmpty = false;
    this.limit = config.limit;
    this.input = input;
  }
  
  public final boolean advance() {
    // A state still at 4 means an earlier advance was cut off by an exception, and further calls
    // are refused.
    if (this.state == 4) {
      throw new IllegalStateException();
    }
    switch (StateOrdinals.ordinal(this.state)) {
      case 0:
        return true;
      case 2:
        return false;
    }
    this.state = 4;
    
    int start = this.offset;
    String result;
    while (true) {
      if (this.offset == -1) {
        this.state = 3;
        result = null;
        break;
      }
      // The separator search goes through the char-separated iterator's strategy
      CharSplitIterator charIterator = (CharSplitIterator) this;
      // Casting this ties advance to CharSplitIterator. For input "a," with separator ',', the
      // first call finds end 1 and returns "a". The second finds no separator from offset 2, takes
      // end 2 and returns "". The third sees offset -1 and returns false.
      int end = ((AbstractCharMatcher) charIterator.strategy.separatorMatcher).indexIn(this.offset, charIterator.input);
      if (end == -1) {
        end = this.input.length();
        this.offset = -1;
      } else {
        this.offset = end + 1;
      }
      if (this.offset == start) {
        this.offset += 1;
        if (this.offset > this.input.length()) {
          this.offset = -1;
        }
        continue;
      }

      while (start < end && this.matcher.matches(this.input.charAt(start))) {
          ++start;
      }

      while (end > start && this.matcher.matches(this.input.charAt(end - 1))) {
          --end;
      }

      if (this.omitEmpty && start == end) {
        start = this.offset;
        continue;
      }

      // At limit 1, the piece runs to the end of input and ignores further separators; otherwise
      // each piece uses up one from limit.
      if (this.limit == 1) {
        end = this.input.length();
        this.offset = -1;

        while (end > start && this.matcher.matches(this.input.charAt(end - 1))) {
            --end;
        }
      } else {
          --this.limit;
      }

      result = this.input.subSequence(start, end).toString();
      break;
    }

    this.next = result;
    if (this.state != 3) {
      this.state = 1;
      return true;
    }
    return false;
  }
  
  public final Object consume() {
    if (!this.advance()) {
        throw new NoSuchElementException();
    } else {
        this.state = 2;
        String result = (String)this.next;
        this.next = null;
        return result;
    }
  }
  
  @Override
  public final boolean hasNext() {
    return this.advance();
  }
  
  @Override
  public final Object next() {
    return this.consume();
  }
  
  @Override
  public final void remove() {
    // remove is never supported; unsupported() always throws, so throw null is not reached.
    this.unsupported();
    throw null;
  }
  
  public final void unsupported() {
    throw new UnsupportedOperationException();
  }
}
