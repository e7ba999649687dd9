/*
 * Sort choices for the item list, each holding a string resource id for its label.
 * ItemFilterState.applyFilters maps each choice to an ItemComparator mode.
 */
package app.filter;

import com.welbelix.standartstats.R;

public enum ItemSortOption {
    RELEASE_DATE(R.string.release_date),
    LAST_SHOP_APPEARANCES(R.string.last_shop_appearances),
    A_Z(R.string.a_z),
    RARITY(R.string.rarity);
    
    private final int stringResource;

    ItemSortOption(int stringResource) {
        this.stringResource = stringResource;
    }

    public final int getStringResource() {
        return this.stringResource;
    }
}
