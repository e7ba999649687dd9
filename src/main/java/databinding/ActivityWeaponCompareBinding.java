/*
 * Binds activity_weapon_compare for two compared weapons. inflate inflates the layout without a
 * parent, and the private constructor looks up every view once through required, so a missing view
 * fails at once with its resource name rather than as a null later. Each of the six stat rows is
 * handed to WeaponsBinding.bind. getRoot gives the LinearLayout root to ViewBinding users.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welbelix.standartstats.R;


/** View binding of activity_weapon_compare; the six stat rows are view_compare_field includes. */
public final class ActivityWeaponCompareBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * There is one WeaponsBinding per compared stat, and each wraps the included row found under
     * its own id.
     */
    public final WeaponsBinding cfDamagePerBullet;
    public final WeaponsBinding cfFiringRate;
    public final WeaponsBinding cfHeadshotDamage;
    public final WeaponsBinding cfMagazine;
    public final WeaponsBinding cfReloadTime;
    public final WeaponsBinding cfSpread;
    /**
     * Fields ending in 1 hold the first weapon's views and fields ending in 2 hold the second
     * weapon's.
     */
    public final ImageView ivWeapon1Image;
    public final ImageView ivWeapon2Image;
    public final RecyclerView rvWeapon1Rarities;
    public final RecyclerView rvWeapon2Rarities;
    public final Toolbar tbBack;
    public final TextView tvWeapon1Name;
    public final TextView tvWeapon2Name;

    private ActivityWeaponCompareBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // No lookup depends on another. The first missing id throws before any later field is set,
        // so no half-built binding escapes.
        this.cfDamagePerBullet = WeaponsBinding.bind(required(rootView, R.id.cf_damage_per_bullet));
        this.cfFiringRate = WeaponsBinding.bind(required(rootView, R.id.cf_firing_rate));
        this.cfHeadshotDamage = WeaponsBinding.bind(required(rootView, R.id.cf_headshot_damage));
        this.cfMagazine = WeaponsBinding.bind(required(rootView, R.id.cf_magazine));
        this.cfReloadTime = WeaponsBinding.bind(required(rootView, R.id.cf_reload_time));
        this.cfSpread = WeaponsBinding.bind(required(rootView, R.id.cf_spread));
        this.ivWeapon1Image = (ImageView) required(rootView, R.id.iv_weapon_1_image);
        this.ivWeapon2Image = (ImageView) required(rootView, R.id.iv_weapon_2_image);
        this.rvWeapon1Rarities = (RecyclerView) required(rootView, R.id.rv_weapon_1_rarities);
        this.rvWeapon2Rarities = (RecyclerView) required(rootView, R.id.rv_weapon_2_rarities);
        this.tbBack = (Toolbar) required(rootView, R.id.tb_back);
        this.tvWeapon1Name = (TextView) required(rootView, R.id.tv_weapon_1_name);
        this.tvWeapon2Name = (TextView) required(rootView, R.id.tv_weapon_2_name);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityWeaponCompareBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false leaves the root unattached, and the cast assumes
        // the layout's root is a LinearLayout.
        return new ActivityWeaponCompareBinding((LinearLayout) inflater.inflate(R.layout.activity_weapon_compare, null, false));
    }

    /**
     * Finds id under root or throws NullPointerException naming the resource. For example, if
     * cf_spread is absent, the message ends in "com.welbelix.standartstats:id/cf_spread".
     */
    private static View required(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
