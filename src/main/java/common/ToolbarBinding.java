package common;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of the layout activity_other_functions: its root and its toolbar. */
public final class ToolbarBinding {
    public final ConstraintLayout root;
    public final Toolbar toolbar;

    public ToolbarBinding(ConstraintLayout root, Toolbar toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }
}
