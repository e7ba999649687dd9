package listutil;

import app.expandable.ParentWrapper;

import java.util.ArrayList;
import java.util.List;

/** Builds the rows of an expandable list: each parent, followed by its children when expanded. */
public final class ExpandableHelper {
    private ExpandableHelper() {
    }

    /**
     * Keeps the order, with each parent's children right after it, and treats a null child list as
     * empty. For example, A (expanded, children a1 and a2) followed by B gives A, a1, a2, B.
     */
    public static List<Object> prepare(List<ParentWrapper> parents) {
        ArrayList<Object> rows = new ArrayList<>();
        for (ParentWrapper parent : parents) {
            rows.add(parent);
            if (parent.isExpanded && parent.childListItem != null) {
                rows.addAll(parent.childListItem);
            }
        }
        return rows;
    }
}
