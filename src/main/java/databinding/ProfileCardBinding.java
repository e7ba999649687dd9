package databinding;

import android.view.View;

/**
 * A stat row of the profile card (see {@link rows.ProfileCardBinding}), bound to an included
 * layout_profile_card_stat.
 */
public final class ProfileCardBinding extends rows.ProfileCardBinding {
    private ProfileCardBinding(View root) {
        super(root);
    }

    public static ProfileCardBinding bind(View root) {
        return new ProfileCardBinding(root);
    }
}
