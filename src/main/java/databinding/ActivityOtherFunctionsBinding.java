package databinding;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of the layout activity_other_functions: its root and its toolbar. */
public final class ActivityOtherFunctionsBinding {
    public final ConstraintLayout root;
    public final Toolbar toolbar;

    public ActivityOtherFunctionsBinding(ConstraintLayout root, Toolbar toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }
}
