package app.filter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;

import app.cosmetics.Rarity;
import app.cosmetics.Season;
import app.stats.ui.ClickActionListener;
import app.ui.preview.FortniteItemAdapter;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.welbelix.standartstats.R;
import com.welbelix.standartstats.ui.items.ItemsFragment;
import com.welbelix.standartstats.util.dataclasses.FortniteItem;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The items browser's filter dialog. Its choices go straight into ItemFilterState: rarity, release
 * season, sort order, the owned, battle-pass and subscribed states and the reverse order; apply
 * filters the loaded items into the list again, cancel only closes it.
 */
public final class ItemFilterDialog {
    /**
     * Holds only static helpers and is never instantiated.
     */
    private ItemFilterDialog() {
    }

    /**
     * Each pick is written to ItemFilterState as soon as it is made, before apply is pressed. Only
     * apply filters the list again.
     */
    public static void show(ItemsFragment fragment) {
        FortniteItemAdapter adapter = fragment.getAdapter();
        // Nothing to filter before the items have arrived.
        if (adapter == null) {
            return;
        }
        Context context = fragment.requireContext();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_item_filter, null, false);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        ItemFilterState state = ItemFilterState.instance;

        Rarity[] rarities = Rarity.values();
        String[] rarityNames = new String[rarities.length];
        for (int i = 0; i < rarities.length; i++) {
            rarityNames[i] = context.getString(rarities[i].getStringResource());
        }
        bindDropdown(view.findViewById(R.id.et_item_rarity), rarityNames, rarities, new FilterPropertyReference(2, state));

        // Any season (null) first, then the seasons the loaded items were released in, newest first.
        ArrayList<Season> seasons = new ArrayList<>();
        // Each season is added once. Items without a release season add nothing.
        for (Object item : fragment.getItems()) {
            Season season = ((FortniteItem) item).getReleaseSeason();
            if (season != null && !seasons.contains(season)) {
                seasons.add(season);
            }
        }
        // Sorted by seasonId, highest first. For example, ids 3, 10 and 7 become 10, 7 and 3.
        seasons.sort((a, b) -> Integer.compare(b.seasonId, a.seasonId));
        // Index 0 of seasonValues stays null and pairs with the "all" label, so both arrays share
        // indexes. A null current season then preselects "all".
        Object[] seasonValues = new Object[seasons.size() + 1];
        String[] seasonNames = new String[seasons.size() + 1];
        seasonNames[0] = context.getString(R.string.all);
        for (int i = 0; i < seasons.size(); i++) {
            seasonValues[i + 1] = seasons.get(i);
            seasonNames[i + 1] = seasons.get(i).getDisplayName(context);
        }
        bindDropdown(view.findViewById(R.id.et_item_season), seasonNames, seasonValues, new FilterPropertyReference(3, state));

        ItemSortOption[] sorts = ItemSortOption.values();
        String[] sortNames = new String[sorts.length];
        for (int i = 0; i < sorts.length; i++) {
            sortNames[i] = context.getString(sorts[i].getStringResource());
        }
        bindDropdown(view.findViewById(R.id.et_item_sort), sortNames, sorts, new FilterPropertyReference(4, state));

        bindCheckBox(view.findViewById(R.id.cb_owned), new FilterPropertyReference(5, state));
        bindCheckBox(view.findViewById(R.id.cb_lorvidor), new FilterPropertyReference(0, state));
        bindCheckBox(view.findViewById(R.id.cb_subscribed), new FilterPropertyReference(1, state));

        CheckBox reverse = view.findViewById(R.id.cb_reverse_order);
        // Reverse order is read from a static field, not from the state instance.
        reverse.setChecked(ItemFilterState.reverseOrder);
        reverse.setOnCheckedChangeListener(new FilterCheckListener(0));

        // Apply receives the fragment's full item list, so filtering always starts from every
        // loaded item.
        view.findViewById(R.id.bt_apply).setOnClickListener(new ClickActionListener(fragment.getItems(), adapter, dialog, 1));
        view.findViewById(R.id.bt_cancel).setOnClickListener(new DismissClickListener(dialog, 0));
        dialog.show();
    }

    // Shows the current value of property and sets it to the value picked.
    private static void bindDropdown(AutoCompleteTextView field, String[] names, Object[] values, FilterPropertyReference property) {
        field.setAdapter(new ArrayAdapter<>(field.getContext(), R.layout.view_dropdown_text, names));
        // Objects.equals lets a null current value match a null entry. When nothing matches, the
        // field stays empty.
        Object current = property.get();
        for (int i = 0; i < values.length; i++) {
            if (Objects.equals(values[i], current)) {
                field.setText(names[i], false);
            }
        }
        // position indexes values directly, so names and values must keep the same order and
        // length.
        field.setOnItemClickListener((parent, row, position, id) -> property.set(values[position]));
    }

    // A tri-state box: checked keeps items with the property, unchecked those without it, the
    // third state all of them; each tap moves to the next state.
    private static void bindCheckBox(MaterialCheckBox checkBox, FilterPropertyReference property) {
        // The stored number is used directly as the box's checked state.
        checkBox.setCheckedState(((Number) property.get()).intValue());
        // A click listener is used, not a check listener, so each tap can move through all three
        // states.
        checkBox.setOnClickListener(v -> ItemFilterState.cycleCheckBoxState(checkBox, property));
    }
}
