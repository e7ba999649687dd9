/*
 * Checkbox listener that copies the checked state into a static ordering flag. Mode 0 writes
 * ItemFilterState.reverseOrder and any other mode writes WeaponListFilter.descending.
 */
package app.filter;

import android.widget.CompoundButton;

import ui.weapons.filter.WeaponListFilter;

public final class FilterCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;

    public FilterCheckListener(int mode) {
        this.mode = mode;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.mode) {
            case 0:
                // The new value takes effect only on the next ItemFilterState.applyFilters run,
                // which reverses the sorted list when the flag is true.
                ItemFilterState.reverseOrder = isChecked;
                return;
            default:
                WeaponListFilter.descending = isChecked;
                return;
        }
    }
}
