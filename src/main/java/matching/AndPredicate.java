package matching;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * A predicate that evaluates to {@code true} if each of its components evaluates to
 * {@code true}. The components are evaluated in order, and evaluation will be
 * "short-circuited" as soon as a false predicate is found.
 */
public final class AndPredicate implements ElementPredicate, Serializable {
  
  public final List predicates;

  public AndPredicate(List predicates) {
    this.predicates = predicates;
  }

  @Override
  public final boolean apply(Object o) {
    for(int i = 0; i < predicates.size(); i++) {
      if (!((ElementPredicate) predicates.get(i)).apply(o)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj instanceof AndPredicate) {
      AndPredicate that = (AndPredicate) obj;
      return this.predicates.equals(that.predicates);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return predicates.hashCode() + 0x12472c2c;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("Predicates.and(");
    boolean isFirst = true;
    for (Object element : predicates) {
      if (!isFirst) {
        builder.append(',');
      }
      isFirst = false;
      builder.append(element);
    }
    builder.append(')');
    return builder.toString();
  }
}
