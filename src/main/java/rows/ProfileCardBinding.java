package rows;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.standartstats.R;

/** View binding of the layout layout_profile_card_stat, one stat row of the profile card. */
public class ProfileCardBinding {
    public final LinearLayout root;
    public final TextView tvName;
    public final TextView tvValue;

    /** Binds an included stat row; the binding is also a {@link databinding.ProfileCardBinding}. */
    public static ProfileCardBinding bind(View root) {
        return databinding.ProfileCardBinding.bind(root);
    }

    protected ProfileCardBinding(View root) {
        this.root = (LinearLayout) root;
        this.tvName = root.findViewById(R.id.tv_name);
        this.tvValue = root.findViewById(R.id.tv_value);
    }
}
