package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.standartstats.R;

/** View binding of the layout layout_profile_card_stat, one stat row of the profile card. */
public final class LayoutProfileCardStatBinding {
    public final LinearLayout root;
    public final TextView tvName;
    public final TextView tvValue;

    /** Binds an included stat row. */
    public static LayoutProfileCardStatBinding bind(View root) {
        // Takes the root of an already inflated row, such as an included layout inside the profile
        // card, and inflates nothing.
        return new LayoutProfileCardStatBinding(root);
    }

    private LayoutProfileCardStatBinding(View root) {
        // The row's root must be a LinearLayout, or this cast throws a ClassCastException.
        this.root = (LinearLayout) root;
        // Lookups start from this row's own root. With four included rows that share the ids
        // tv_name and tv_value, each binding gets its own row's views.
        this.tvName = root.findViewById(R.id.tv_name);
        this.tvValue = root.findViewById(R.id.tv_value);
    }
}
