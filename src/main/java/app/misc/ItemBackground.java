/*
 * Lists the item background styles, each pairing a fixed string id with a string resource for its
 * display name.
 */
package app.misc;

import com.welbelix.standartstats.R;

public enum ItemBackground {
    CLASSIC("classic", R.string.item_background_classic),
    RARITY("rarity", R.string.item_background_rarity),
    SHOP("shop", R.string.item_background_shop);

    private final int displayNameResource;
    /**
     * Returned unchanged by getId; it is distinct from the constant's own name.
     */
    private final String id;

    ItemBackground(String id, int displayNameResource) {
        this.id = id;
        this.displayNameResource = displayNameResource;
    }

    public String getId() {
        return this.id;
    }

    public int getDisplayNameResource() {
        return this.displayNameResource;
    }
}
