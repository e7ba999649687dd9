/*
 * Fixed-size List view of Integers over the range [from, to) of a shared int array. Reads and set
 * go straight to that array, so a view made by subList writes through to the same array as its
 * parent, and the size cannot change. Searches scan only that range and return indices relative to
 * from.
 */
package intarray;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

import util.ArrayUtils;

public final class IntArrayList extends AbstractList implements RandomAccess, Serializable {
    /**
     * Shared, not copied: subList passes this same array to the new view.
     */
    public final int[] values;
    /**
     * from is inclusive and to is exclusive, so size is to minus from.
     */
    public final int from;
    public final int to;

    public IntArrayList(int from, int to, int[] values) {
        this.values = values;
        this.from = from;
        this.to = to;
    }

    @Override
    public final boolean contains(Object o) {
        boolean found = false;
        // Arguments that are not Integer, including null, are never found.
        if (o instanceof Integer) {
            int intValue = ((Integer) o).intValue();
            int i = this.from;
            while (true) {
                if (i >= this.to) {
                    break;
                } else if (this.values[i] == intValue) {
                    found = true;
                    break;
                } else {
                    i++;
                }
            }
        }
        return found;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        if (obj == this) {
            return true;
        }
        // Another IntArrayList is compared value by value over both ranges. Any other object falls
        // back to AbstractList.equals.
        if (obj instanceof IntArrayList) {
            IntArrayList intArrayList = (IntArrayList) obj;
            int size = size();
            if (intArrayList.size() != size) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                if (this.values[this.from + i] != intArrayList.values[intArrayList.from + i]) {
                    return false;
                }
            }
            return true;
        }
        if (super.equals(obj)) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final Object get(int index) {
        ArrayUtils.checkElementIndex(index, size());
        return Integer.valueOf(this.values[this.from + index]);
    }

    @Override
    public final int hashCode() {
        // Gives the same result as List.hashCode, because an Integer's hash is its value. Example:
        // [1, 2] gives (1*31+1)*31+2 = 994.
        int hash = 1;
        for (int i3 = this.from; i3 < this.to; i3++) {
            hash = (hash * 31) + this.values[i3];
        }
        return hash;
    }

    @Override
    public final int indexOf(Object obj) {
        int index = -1;
        if (obj instanceof Integer) {
            int intValue = ((Integer) obj).intValue();
            int i3 = this.from;
            int i4 = i3;
            while (true) {
                if (i4 >= this.to) {
                    break;
                } else if (this.values[i4] == intValue) {
                    index = i4;
                    break;
                } else {
                    i4++;
                }
            }
            if (index >= 0) {
                // The array index is made relative to from. Example: with from 3 and the match at
                // array index 5, the result is 2.
                return index - i3;
            }
            return -1;
        }
        return -1;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        int index = -1;
        if (obj instanceof Integer) {
            int intValue = ((Integer) obj).intValue();
            int i3 = this.from;
            // The scan runs from the end, so the last match in the range wins.
            for (int i4 = this.to - 1; i4 >= this.from; i4--) {
                if (this.values[i4] == intValue) {
                    index = i4;
                    break;
                }
            }
            if (index >= 0) {
                return index - i3;
            }
            return -1;
        }
        return -1;
    }

    @Override
    public final Object set(int index, Object obj) {
        // A null obj fails when it is unboxed. The previous value is returned, as List.set
        // requires.
        Integer value = (Integer) obj;
        ArrayUtils.checkElementIndex(index, size());
        int i3 = this.from + index;
        int i4 = this.values[i3];
        this.values[i3] = value;
        return Integer.valueOf(i4);
    }

    @Override
    public final int size() {
        return this.to - this.from;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        ArrayUtils.checkPositionIndexes(fromIndex, toIndex, size());
        // An empty range returns Collections.emptyList(), which is immutable and not tied to the
        // array. Any other range shares the array, with both bounds shifted by from.
        return fromIndex == toIndex ? Collections.emptyList() : new IntArrayList(this.from + fromIndex, this.from + toIndex, this.values);
    }

    @Override
    public final String toString() {
        // The initial capacity allows five characters per element.
        StringBuilder builder = new StringBuilder(size() * 5);
        builder.append('[').append(this.values[this.from]);
        for (int i = this.from + 1; i < this.to; i++) {
            builder.append(", ").append(this.values[i]);
        }
        return builder.append(']').toString();
    }
}
