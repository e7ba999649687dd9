/*
 * Holds one group of an expandable list: the parent category item, its children, and its current
 * and initial expanded state, with value equality over all four fields.
 */
package app.expandable;

import app.stats.ui.CategoryItem;

import java.util.List;
import java.util.Objects;

public final class ParentWrapper {
    public boolean isExpanded;
    public CategoryItem parentListItem;
    public boolean isInitiallyExpanded;
    public List childListItem;

    @Override
    public final boolean equals(Object other) {
        if(this == other) return true;
        if(!(other instanceof ParentWrapper)) return false;
        return this.isExpanded == ((ParentWrapper) other).isExpanded 
            && Objects.equals(this.parentListItem, ((ParentWrapper) other).parentListItem)
            && this.isInitiallyExpanded == ((ParentWrapper) other).isInitiallyExpanded
            && Objects.equals(this.childListItem, ((ParentWrapper) other).childListItem);
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields as equals. All false and null gives 0, and only isExpanded
        // true gives 29791 (1 × 31³). Because the fields are public and mutable, toggling
        // isExpanded changes the hash, so an instance must not change while it is a key in a
        // hashed collection.
        int result = isExpanded ? 1 : 0;
        result = 31 * result + (parentListItem != null ? parentListItem.hashCode() : 0);
        result = 31 * result + (isInitiallyExpanded ? 1 : 0);
        result = 31 * result + (childListItem != null ? childListItem.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "ParentWrapper(isExpanded=" + isExpanded + ", parentListItem=" + parentListItem + ", isInitiallyExpanded=" + isInitiallyExpanded + ", childListItem=" + childListItem + ")";
    }
}
