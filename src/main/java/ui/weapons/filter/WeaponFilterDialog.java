package ui.weapons.filter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;

import app.cosmetics.WeaponCategory;
import app.filter.DismissClickListener;
import app.filter.FilterCheckListener;
import app.filter.FilterPropertyReference;
import app.stats.ui.ClickActionListener;

import com.welbelix.standartstats.R;
import com.welbelix.standartstats.ui.weapons.WeaponsFragment;

/**
 * The weapon list's filter and sort dialog. Its choices go straight into WeaponListFilter's
 * state: type, sort, rarity state and descending order; apply filters the loaded weapons into the
 * list again, cancel only closes it.
 */
public final class WeaponFilterDialog {
    /**
     * Only the static show is used; the class is never instantiated.
     */
    private WeaponFilterDialog() {
    }

    public static void show(WeaponsFragment fragment) {
        WeaponAdapter adapter = fragment.getWeaponsAdapter();
        // Nothing to filter before the weapon list has arrived.
        if (adapter == null) {
            return;
        }
        Context context = fragment.requireContext();
        // Inflated without a parent because the AlertDialog provides the container.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_weapon_filter, null, false);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();

        WeaponCategory[] types = WeaponCategory.values();
        // Names are built in enum order, so dropdown position i stands for types[i].
        String[] typeNames = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            typeNames[i] = context.getString(types[i].getStringResource());
        }
        bindDropdown(view.findViewById(R.id.et_weapon_type), typeNames, types, new FilterPropertyReference(11, WeaponListFilter.INSTANCE));

        WeaponSort[] sorts = WeaponSort.values();
        String[] sortNames = new String[sorts.length];
        for (int i = 0; i < sorts.length; i++) {
            sortNames[i] = context.getString(sorts[i].getStringResource());
        }
        bindDropdown(view.findViewById(R.id.et_weapon_sort), sortNames, sorts, new FilterPropertyReference(12, WeaponListFilter.INSTANCE));

        // The rarity states as filterAndSort reads them: 1 an enabled rarity, 0 a disabled one, 2 any.
        Integer[] states = {1, 0, 2};
        // Must stay in the same order as states, because a picked position indexes both arrays.
        String[] stateNames = {context.getString(R.string.weapons_enabled_rarity), context.getString(R.string.weapons_disabled_rarity), context.getString(R.string.all)};
        bindDropdown(view.findViewById(R.id.et_weapon_rarity_state), stateNames, states, new FilterPropertyReference(13, WeaponListFilter.INSTANCE));

        CheckBox descending = view.findViewById(R.id.cb_descending);
        descending.setChecked(WeaponListFilter.descending);
        // Each choice is written to WeaponListFilter as soon as it is made, so cancel does not
        // undo it.
        descending.setOnCheckedChangeListener(new FilterCheckListener(1));

        // Apply filters the list the fragment held when the dialog opened.
        view.findViewById(R.id.bt_apply).setOnClickListener(new ClickActionListener(fragment.getWeapons(), adapter, dialog, 2));
        view.findViewById(R.id.bt_cancel).setOnClickListener(new DismissClickListener(dialog, 1));
        dialog.show();
    }

    // Shows the current value of property and sets it to the value picked.
    private static void bindDropdown(AutoCompleteTextView field, String[] names, Object[] values, FilterPropertyReference property) {
        field.setAdapter(new ArrayAdapter<>(field.getContext(), android.R.layout.simple_list_item_1, names));
        // If the current value matches nothing, including null, the field is left empty. With
        // duplicate values, the last match wins.
        Object current = property.get();
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(current)) {
                field.setText(names[i], false);
            }
        }
        // position indexes values directly; names and values must have the same length and order.
        field.setOnItemClickListener((parent, row, position, id) -> property.set(values[position]));
    }
}
