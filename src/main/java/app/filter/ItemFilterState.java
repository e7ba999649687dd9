/*
 * Keeps the item list's filter and sort settings in static fields and applies them to an adapter.
 * applyFilters copies the source list and narrows it by search text, then rarity, release season,
 * and the owned, Lorvidor and subscribed tri-states, in that order. It then sorts by sortOption,
 * reverses the result when reverseOrder is set, and hands the final list to the adapter.
 * FilterCheckListener and FilterPropertyReference write these statics, so the values persist
 * between calls and are shared by all callers.
 */
package app.filter;

import comparators.ItemComparator;

import app.cosmetics.CosmeticType;
import app.cosmetics.Rarity;
import app.cosmetics.Season;


import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.welbelix.standartstats.util.dataclasses.LorvidorItem;
import com.welbelix.standartstats.util.dataclasses.FortniteItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import app.ui.preview.FortniteItemAdapter;

public final class ItemFilterState {
    /**
     * Applied after sorting, so it flips the chosen order rather than removing any items.
     */
    public static boolean reverseOrder;
    /**
     * Serves as the receiver for FilterPropertyReference selectors 0–6, which only type-check it
     * before using the static fields.
     */
    public static final ItemFilterState instance = new ItemFilterState();
    public static CosmeticType filterItemType = CosmeticType.ANY;
    /**
     * Trimmed and lowercased at match time. An empty or blank value skips the search stage
     * entirely.
     */
    public static String searchText = "";
    public static Rarity filterItemRarity = Rarity.ANY;
    /**
     * A null value disables the season stage.
     */
    public static Season filterItemReleaseSeason = null;
    // Tri-state filters: 0 keeps items without the property, 1 keeps items with it, other values keep all.
    public static int ownedFilterState = 2;
    public static int lorvidorFilterState = 2;
    public static int subscribedFilterState = 2;
    public static ItemSortOption sortOption = ItemSortOption.RELEASE_DATE;

    /**
     * When the box reports state 1 while the stored value is still 0, the box is forced to 2, so a
     * stored 0 never moves straight to 1. Whatever state the box ends in is then written through
     * the property reference. For example, stored 0 with the box at 1 leaves both the box and the
     * stored value at 2.
     */
    public static void cycleCheckBoxState(MaterialCheckBox checkBox, FilterPropertyReference property) {
        if (checkBox.getCheckedState() == 1 && ((Number) property.get()).intValue() == 0) {
            checkBox.setCheckedState(2);
        }
        property.set(Integer.valueOf(checkBox.getCheckedState()));
    }

    public static void applyFilters(ArrayList sourceItems, FortniteItemAdapter adapter) {
        Intrinsics.checkNotNullParameter(sourceItems, "sourceItems");
        // Filtering works on a copy, so sourceItems is never reordered or shrunk. Each stage
        // rebuilds filtered from the previous stage's matches.
        ArrayList filtered = new ArrayList();
        filtered.addAll(sourceItems);
        // The match ignores case and uses Locale.ROOT. An item is kept if its id contains the
        // query, and otherwise if its name does. For example, the search text " Red " becomes
        // "red" and keeps an item with the id "red_knight".
        if (searchText.length() > 0 && !StringsKt.isBlank(searchText)) {
            ArrayList matches = new ArrayList();
            for (Object item : filtered) {
                FortniteItem fortniteItem = (FortniteItem) item;
                Locale locale = Locale.ROOT;
                String itemId = fortniteItem.getId().toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(itemId, "toLowerCase(...)");
                // The query is recomputed for every item and gives the same string each time.
                String query = StringsKt.trim(searchText).toString().toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(query, "toLowerCase(...)");
                if (StringsKt.contains(itemId, query, false)) {
                    matches.add(item);
                } else {
                    String itemName = fortniteItem.getName().toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(itemName, "toLowerCase(...)");
                    String nameQuery = StringsKt.trim(searchText).toString().toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(nameQuery, "toLowerCase(...)");
                    if (StringsKt.contains(itemName, nameQuery, false)) {
                        matches.add(item);
                    }
                }
            }
            filtered = new ArrayList();
            CollectionsKt.toCollection(matches, filtered);
        }
        // Rarity.ANY skips this stage, and any other rarity keeps only exact matches.
        if (filterItemRarity != Rarity.ANY) {
            ArrayList matches = new ArrayList();
            for (Object item : filtered) {
                if (((FortniteItem) item).getRarity() == filterItemRarity) {
                    matches.add(item);
                }
            }
            filtered = new ArrayList();
            CollectionsKt.toCollection(matches, filtered);
        }
        if (filterItemReleaseSeason != null) {
            ArrayList matches = new ArrayList();
            for (Object item : filtered) {
                // areEqual compares with equals and tolerates a null release season on an item,
                // which simply does not match.
                if (Intrinsics.areEqual(((FortniteItem) item).getReleaseSeason(), filterItemReleaseSeason)) {
                    matches.add(item);
                }
            }
            filtered = new ArrayList();
            CollectionsKt.toCollection(matches, filtered);
        }
        // With the default value 2, neither branch filters and the list passes through unchanged.
        int owned = ownedFilterState;
        if (owned != 0) {
            if (owned == 1) {
                ArrayList matches = new ArrayList();
                for (Object item : filtered) {
                    if (((FortniteItem) item).isOwned()) {
                        matches.add(item);
                    }
                }
                filtered = new ArrayList();
                CollectionsKt.toCollection(matches, filtered);
            }
        } else {
            ArrayList matches = new ArrayList();
            for (Object item : filtered) {
                if (!((FortniteItem) item).isOwned()) {
                    matches.add(item);
                }
            }
            filtered = new ArrayList();
            CollectionsKt.toCollection(matches, filtered);
        }
        int lorvidor = lorvidorFilterState;
        if (lorvidor != 0) {
            if (lorvidor == 1) {
                ArrayList matches = new ArrayList();
                for (Object item : filtered) {
                    // Here the tri-state tests whether the item is a LorvidorItem subtype rather
                    // than reading a flag.
                    if (item instanceof LorvidorItem) {
                        matches.add(item);
                    }
                }
                filtered = new ArrayList();
                CollectionsKt.toCollection(matches, filtered);
            }
        } else {
            ArrayList matches = new ArrayList();
            for (Object item : filtered) {
                if (!(item instanceof LorvidorItem)) {
                    matches.add(item);
                }
            }
            filtered = new ArrayList();
            CollectionsKt.toCollection(matches, filtered);
        }
        int subscribed = subscribedFilterState;
        if (subscribed != 0) {
            if (subscribed == 1) {
                ArrayList matches = new ArrayList();
                for (Object item : filtered) {
                    if (((FortniteItem) item).isSubscribed()) {
                        matches.add(item);
                    }
                }
                filtered = new ArrayList();
                CollectionsKt.toCollection(matches, filtered);
            }
        } else {
            ArrayList matches = new ArrayList();
            for (Object item : filtered) {
                if (!((FortniteItem) item).isSubscribed()) {
                    matches.add(item);
                }
            }
            filtered = new ArrayList();
            CollectionsKt.toCollection(matches, filtered);
        }
        // Lists with fewer than two items skip sorting. Each option selects an ItemComparator by a
        // fixed mode number.
        switch (sortOption) {
            case RARITY:
                if (filtered.size() > 1) {
                    CollectionsKt.sortWith(filtered, new ItemComparator(6));
                    break;
                }
                break;
            case A_Z:
                if (filtered.size() > 1) {
                    CollectionsKt.sortWith(filtered, new ItemComparator(7));
                    break;
                }
                break;
            case LAST_SHOP_APPEARANCES:
                if (filtered.size() > 1) {
                    CollectionsKt.sortWith(filtered, new ItemComparator(9));
                    break;
                }
                break;
            case RELEASE_DATE:
                if (filtered.size() > 1) {
                    CollectionsKt.sortWith(filtered, new ItemComparator(8));
                    break;
                }
                break;
        }
        // Because reversal follows the sort, A_Z is shown from Z to A.
        if (reverseOrder) {
            Collections.reverse(filtered);
        }
        // The adapter receives the new list object and then redraws every row.
        adapter.items = filtered;
        adapter.notifyDataSetChanged();
    }
}
