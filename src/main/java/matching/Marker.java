/*
 * Pairs a text with an int kind that sets how toString renders it: 4 as Phase('text'), 5 as the
 * bare text, 6 through HashCodes.closeWith after "<" with '>', and others as Object's default.
 * appendTo instead uses text as the separator between collection elements.
 */
package matching;


import util.HashCodes;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Objects;

/**
 * Holds a text whose role depends on {@code kind}: a phase name, a plain name,
 * a bracketed tag, or the separator used when joining values.
 */
public final class Marker {
  
  public final int kind;
  public String text;
  
  public Marker(String text, int kind) {
    this.kind = kind;
    switch (kind) {
      case 4:
        Intrinsics.checkNotNullParameter(text, "name");
        this.text = text;
        break;
      case 5:
        Intrinsics.checkNotNullParameter(text, "name");
        this.text = text;
        break;
      case 6:
        // Only kind 6 accepts a null text; kinds 4 and 5 fail the Kotlin null check, and other
        // kinds fail on getClass().
        this.text = text;
        break;
      default:
        text.getClass();
        this.text = text;
    }
  }
  
  /**
   * text stays null here, so appendTo would write "null" between elements, since StringBuilder
   * appends "null" for a null CharSequence.
   */
  public Marker(int kind) {
    this.kind = kind;
  }
  
  public final void appendTo(StringBuilder builder, AbstractCollection collection) {
    Iterator iterator = collection.iterator();
    try {
      if (iterator.hasNext()) {
        Object value = iterator.next();
        
        // A null element throws NullPointerException. For elements a and b with text ",", the
        // builder gets "a,b", and an empty collection adds nothing.
        Objects.requireNonNull(value);
        ((Appendable) builder).append((value instanceof CharSequence) ? (CharSequence) value : value.toString());
        while (iterator.hasNext()) {
          ((Appendable) builder).append(text);
          value = iterator.next();
          
          Objects.requireNonNull(value);
          ((Appendable) builder).append((value instanceof CharSequence) ? (CharSequence) value : value.toString());
        }
      }
    } catch (IOException ex) {
      // StringBuilder's append never throws IOException, so this branch only satisfies the
      // Appendable signature.
      throw new AssertionError(ex);
    }
  }
  
  @Override
  public final String toString() {
    switch (kind) {
      case 4:
        return "Phase('" + text + "')";
      case 5:
        return text;
      case 6:
        return HashCodes.closeWith(new StringBuilder("<"), text, '>');
      default:
        return super.toString();
    }
  }
}
