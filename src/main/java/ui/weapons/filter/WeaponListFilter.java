/*
 * Filters and sorts a weapon list by shared static settings, then hands the result to a
 * WeaponAdapter. It copies the input, keeps only the chosen category, applies the enabled-rarity
 * filter, sorts by the chosen option and reverses when descending is set. The static fields are
 * the only state, so whoever changes them must call filterAndSort again to see the effect.
 */
package ui.weapons.filter;

import app.cosmetics.WeaponCategory;

import kotlin.collections.CollectionsKt;

import com.welbelix.standartstats.util.dataclasses.Weapon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import sorting.SelectorComparator;

public final class WeaponListFilter {
    public static final WeaponListFilter INSTANCE = new WeaponListFilter();
    public static boolean descending = false;
    // 0: only weapons with a disabled rarity, 1: only weapons with an enabled rarity, else no rarity filter
    public static int enabledFilterState = 1;
    /**
     * Sort applied by filterAndSort; DEFAULT keeps the filtered order.
     */
    public static WeaponSort sortOption = WeaponSort.TYPE;
    /**
     * ANY disables the category filter.
     */
    public static WeaponCategory typeFilter = WeaponCategory.ANY;

    public static void filterAndSort(ArrayList<Weapon> arrayList, WeaponAdapter weaponAdapter) {
        ArrayList<Weapon> arrayList2;
        ArrayList<Weapon> arrayList4 = new ArrayList<>();
        // Works on a copy so the caller's list is never reordered or shrunk.
        arrayList4.addAll(arrayList);
        if (typeFilter != WeaponCategory.ANY) {
            WeaponCategory weaponCategory = typeFilter;
            ArrayList arrayList5 = new ArrayList();
            for (Object obj : arrayList4) {
                if (((Weapon) obj).getType() == weaponCategory) {
                    arrayList5.add(obj);
                }
            }
            arrayList4 = new ArrayList<>();
            CollectionsKt.toCollection(arrayList5, arrayList4);
        }
        int i = enabledFilterState;
        // State 0 keeps a weapon only if at least one rarity is disabled; a weapon with an empty
        // rarities map never passes.
        if (i == 0) {
            ArrayList arrayList6 = new ArrayList();
            for (Object obj2 : arrayList4) {
                Map rarities = ((Weapon) obj2).getRarities();
                boolean z = false;
                if (!rarities.isEmpty()) {
                    Iterator it = rarities.entrySet().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        } else if (!((Weapon.WeaponStats) ((Map.Entry) it.next()).getValue()).getEnabled()) {
                            z = true;
                            break;
                        }
                    }
                }
                if (z) {
                    arrayList6.add(obj2);
                }
            }
            arrayList4 = new ArrayList<>();
            CollectionsKt.toCollection(arrayList6, arrayList4);
        } else if (i == 1) {
            ArrayList arrayList7 = new ArrayList();
            for (Object obj3 : arrayList4) {
                Map rarities2 = ((Weapon) obj3).getRarities();
                boolean z2 = false;
                if (!rarities2.isEmpty()) {
                    Iterator it2 = rarities2.entrySet().iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        } else if (((Weapon.WeaponStats) ((Map.Entry) it2.next()).getValue()).getEnabled()) {
                            z2 = true;
                            break;
                        }
                    }
                }
                if (z2) {
                    arrayList7.add(obj3);
                }
            }
            arrayList4 = new ArrayList<>();
            CollectionsKt.toCollection(arrayList7, arrayList4);
        }
        // Each sort option picks a SelectorComparator; sorting is skipped for lists of zero or one
        // weapon, and DEFAULT leaves the order as filtered.
        switch (sortOption) {
            case TYPE:
                if (arrayList4.size() > 1) {
                    CollectionsKt.sortWith(arrayList4, new SelectorComparator(12));
                }
                arrayList2 = arrayList4;
                break;
            case DAMAGE_PER_BULLET:
                if (arrayList4.size() > 1) {
                    CollectionsKt.sortWith(arrayList4, new SelectorComparator(13));
                }
                arrayList2 = arrayList4;
                break;
            case DAMAGE_PER_SECOND:
                if (arrayList4.size() > 1) {
                    CollectionsKt.sortWith(arrayList4, new SelectorComparator(14));
                }
                arrayList2 = arrayList4;
                break;
            default:
                arrayList2 = arrayList4;
                break;
        }
        // Reversal runs after sorting, so with DEFAULT it simply reverses the filtered input
        // order.
        if (descending) {
            Collections.reverse(arrayList2);
        }
        // The old selectedPosition pointed into the previous list, so the selection is cleared
        // before the full refresh.
        weaponAdapter.weapons = arrayList2;
        weaponAdapter.toggleSelection(null);
        weaponAdapter.notifyDataSetChanged();
    }
}
