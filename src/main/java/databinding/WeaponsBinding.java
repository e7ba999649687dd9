/*
 * Binds either the weapons screen or one compare row, each through its own factory, and fills only
 * that layout's fields. Both factories look up every view through required, which throws when an
 * id is missing, so a binding that was built has all of its own layout's fields non-null. getRoot
 * returns the view the factory inflated or received.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.welbelix.standartstats.R;

/**
 * View binding of two layouts: fragment_weapons (inflate; the loading view under both
 * names its readers use) and view_compare_field, one stat row of the weapon compare screen (bind).
 * The other layout's fields are null.
 */
public final class WeaponsBinding implements ViewBinding {
    private final View rootView;

    // fragment_weapons
    public final ImageView ivFilter;
    public final ImageView ivUnselect;
    public final LinearLayout llLoading;
    public final LinearLayout loadingLayout;
    public final RecyclerView weaponsList;

    // view_compare_field
    public final LinearProgressIndicator pbCompare;
    public final TextView tvLabel;
    public final TextView tvValue1;
    public final TextView tvValue2;

    /**
     * Private, so a binding is only built through inflate or bind.
     */
    private WeaponsBinding(View rootView, ImageView ivFilter, ImageView ivUnselect, LinearLayout llLoading, RecyclerView weaponsList, LinearProgressIndicator pbCompare, TextView tvLabel, TextView tvValue1, TextView tvValue2) {
        this.rootView = rootView;
        this.ivFilter = ivFilter;
        this.ivUnselect = ivUnselect;
        this.llLoading = llLoading;
        // loadingLayout is the same object as llLoading, so either name shows or hides one view.
        this.loadingLayout = llLoading;
        this.weaponsList = weaponsList;
        this.pbCompare = pbCompare;
        this.tvLabel = tvLabel;
        this.tvValue1 = tvValue1;
        this.tvValue2 = tvValue2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    /** Inflates fragment_weapons. */
    public static WeaponsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds root to parent, so root is always the layout's
        // own root view and never parent; with attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_weapons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new WeaponsBinding(root,
                (ImageView) required(root, R.id.iv_filter),
                (ImageView) required(root, R.id.iv_unselect),
                (LinearLayout) required(root, R.id.ll_loading),
                (RecyclerView) required(root, R.id.rv_weapons_list),
                null, null, null, null);
    }

    /** Binds a view_compare_field row. */
    public static WeaponsBinding bind(View root) {
        return new WeaponsBinding(root, null, null, null, null,
                (LinearProgressIndicator) required(root, R.id.pb_compare),
                (TextView) required(root, R.id.tv_label),
                (TextView) required(root, R.id.tv_value_1),
                (TextView) required(root, R.id.tv_value_2));
    }

    /**
     * Looks id up anywhere under root and returns it. On a miss it throws a NullPointerException
     * naming the id's full resource name, such as com.welbelix.standartstats:id/rv_weapons_list.
     */
    private static View required(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
