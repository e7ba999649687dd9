/*
 * Sort choices for the weapon list, each carrying the string resource for its label;
 * WeaponListFilter switches on these values.
 */
package ui.weapons.filter;

import com.welbelix.standartstats.R;

public enum WeaponSort {
    DEFAULT(R.string.normal),
    TYPE(R.string.type),
    DAMAGE_PER_BULLET(R.string.damage_per_bullet_filter),
    DAMAGE_PER_SECOND(R.string.damage_per_second_filter);

    private final int stringResource;

    private WeaponSort(int i) {
        this.stringResource = i;
    }

    public final int getStringResource() {
        return this.stringResource;
    }
}
