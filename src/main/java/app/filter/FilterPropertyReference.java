/*
 * Packs fifteen mutable property references into one class, with the selector choosing which field
 * get and set read and write. Three static helpers compute the owner class, property name and JVM
 * getter signature and hand them to the MutablePropertyReference0Impl constructor as reflection
 * metadata. Selectors 0–6 point at static fields of ItemFilterState, 7–8 at MapFragment URL
 * fields, 9–10 at WeaponCompareActivity adapters, 11–13 at static WeaponListFilter fields and 14
 * at VariantSelection.selectedVariants. The receiver must be an instance of the selector's owner,
 * because get and set cast it. ItemFilterState.cycleCheckBoxState reads and stores tri-state
 * checkbox values through these references.
 */
package app.filter;

import app.cosmetics.CosmeticType;
import app.cosmetics.Rarity;
import app.cosmetics.Season;
import app.cosmetics.WeaponCategory;

import app.ui.preview.DynamicAdapter;
import app.ui.preview.VariantSelection;

import com.welbelix.standartstats.ui.map.MapFragment;
import com.welbelix.standartstats.ui.weapons.WeaponCompareActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

import ui.weapons.filter.WeaponListFilter;
import ui.weapons.filter.WeaponSort;

// Property reference to a filter or screen field, chosen by selector.
public final class FilterPropertyReference extends MutablePropertyReference0Impl {
    /**
     * Fixed at construction. The same value drives the metadata helpers, get and set, so one
     * instance always names and accesses one field.
     */
    public final int selector;

    public FilterPropertyReference(int selector, Object receiver) {
        // The helpers are static and take selector as a parameter because Java forbids touching
        // instance state before super returns. The metadata is therefore built before
        // this.selector is assigned.
        super(receiver, ownerOf(selector), nameOf(selector), signatureOf(selector), 0);
        this.selector = selector;
    }

    /**
     * Returns the declaring class recorded in the metadata. Selectors 0 through 6 all yield
     * ItemFilterState, including 0 through the default branch.
     */
    private static final Class<?> ownerOf(int selector) {
        switch (selector) {
            case 1:
                return ItemFilterState.class;
            case 2:
                return ItemFilterState.class;
            case 3:
                return ItemFilterState.class;
            case 4:
                return ItemFilterState.class;
            case 5:
                return ItemFilterState.class;
            case 6:
                return ItemFilterState.class;
            case 7:
                return MapFragment.class;
            case 8:
                return MapFragment.class;
            case 9:
                return WeaponCompareActivity.class;
            case 10:
                return WeaponCompareActivity.class;
            case 11:
                return WeaponListFilter.class;
            case 12:
                return WeaponListFilter.class;
            case 13:
                return WeaponListFilter.class;
            case 14:
                return VariantSelection.class;
            // Selector 0 falls through to the defaults here and in the next two switches, naming
            // lorvidorFilterState.
            default:
                return ItemFilterState.class;
        }
    }

    /**
     * Property names are not unique on their own. sortOption is returned for selector 4
     * (ItemFilterState) and for selector 12 (WeaponListFilter), and the owner and signature tell
     * the two apart.
     */
    private static final String nameOf(int selector) {
        switch (selector) {
            case 1:
                return "subscribedFilterState";
            case 2:
                return "filterItemRarity";
            case 3:
                return "filterItemReleaseSeason";
            case 4:
                return "sortOption";
            case 5:
                return "ownedFilterState";
            case 6:
                return "filterItemType";
            case 7:
                return "selectedBeforeMapUrl";
            case 8:
                return "selectedAfterMapUrl";
            case 9:
                return "weapon1RarityAdapter";
            case 10:
                return "weapon2RarityAdapter";
            case 11:
                return "typeFilter";
            case 12:
                return "sortOption";
            case 13:
                return "enabledFilterState";
            case 14:
                return "selectedVariants";
            default:
                return "lorvidorFilterState";
        }
    }

    private static final String signatureOf(int selector) {
        switch (selector) {
            case 1:
                return "getSubscribedFilterState()I";
            case 2:
                return "getFilterItemRarity()Lcom/welbelix/standartstats/util/typed_dataclasses/ItemRarity;";
            case 3:
                return "getFilterItemReleaseSeason()Lcom/welbelix/standartstats/util/typed_dataclasses/Season;";
            case 4:
                return "getSortOption()Lcom/welbelix/standartstats/ui/items/ItemFilterDialog$SortOption;";
            case 5:
                return "getOwnedFilterState()I";
            case 6:
                return "getFilterItemType()Lcom/welbelix/standartstats/util/typed_dataclasses/ItemType;";
            case 7:
                return "getSelectedBeforeMapUrl()Ljava/lang/String;";
            case 8:
                return "getSelectedAfterMapUrl()Ljava/lang/String;";
            case 9:
                return "getWeapon1RarityAdapter()Lcom/welbelix/standartstats/util/adapters/DynamicAdapter;";
            case 10:
                return "getWeapon2RarityAdapter()Lcom/welbelix/standartstats/util/adapters/DynamicAdapter;";
            case 11:
                return "getTypeFilter()Lcom/welbelix/standartstats/util/typed_dataclasses/LootType;";
            case 12:
                return "getSortOption()Lcom/welbelix/standartstats/ui/weapons/WeaponFilterDialog$SortOption;";
            case 13:
                return "getEnabledFilterState()I";
            case 14:
                return "getSelectedVariants()Ljava/util/Map;";
            default:
                return "getLorvidorFilterState()I";
        }
    }

    @Override // MutablePropertyReference0Impl
    public final Object get() {
        int selector = this.selector;
        Object owner = this.receiver;
        // For the static-backed selectors the receiver is cast and getClass is called on it only
        // as a check. A receiver of the wrong class raises ClassCastException and a null one
        // raises NullPointerException. The value itself comes from the static field, and int
        // states are boxed with Integer.valueOf.
        switch (selector) {
            case 0:
                ((ItemFilterState) owner).getClass();
                return Integer.valueOf(ItemFilterState.lorvidorFilterState);
            case 1:
                ((ItemFilterState) owner).getClass();
                return Integer.valueOf(ItemFilterState.subscribedFilterState);
            case 2:
                ((ItemFilterState) owner).getClass();
                return ItemFilterState.filterItemRarity;
            case 3:
                ((ItemFilterState) owner).getClass();
                return ItemFilterState.filterItemReleaseSeason;
            case 4:
                ((ItemFilterState) owner).getClass();
                return ItemFilterState.sortOption;
            case 5:
                ((ItemFilterState) owner).getClass();
                return Integer.valueOf(ItemFilterState.ownedFilterState);
            case 6:
                ((ItemFilterState) owner).getClass();
                return ItemFilterState.filterItemType;
            case 7:
                // The MapFragment, WeaponCompareActivity and VariantSelection fields are
                // per-instance and start null. Reading one before it is set throws
                // UninitializedPropertyAccessException with the property name, the same as a
                // Kotlin lateinit access.
                String beforeUrl = ((MapFragment) owner).selectedBeforeMapUrl;
                if (beforeUrl != null) {
                    return beforeUrl;
                }
                Intrinsics.throwUninitializedPropertyAccessException("selectedBeforeMapUrl");
                throw null;
            case 8:
                String afterUrl = ((MapFragment) owner).selectedAfterMapUrl;
                if (afterUrl != null) {
                    return afterUrl;
                }
                Intrinsics.throwUninitializedPropertyAccessException("selectedAfterMapUrl");
                throw null;
            case 9:
                Object firstAdapter = ((WeaponCompareActivity) owner).weapon1RarityAdapter;
                if (firstAdapter != null) {
                    return firstAdapter;
                }
                Intrinsics.throwUninitializedPropertyAccessException("weapon1RarityAdapter");
                throw null;
            case 10:
                Object secondAdapter = ((WeaponCompareActivity) owner).weapon2RarityAdapter;
                if (secondAdapter != null) {
                    return secondAdapter;
                }
                Intrinsics.throwUninitializedPropertyAccessException("weapon2RarityAdapter");
                throw null;
            case 11:
                ((WeaponListFilter) owner).getClass();
                return WeaponListFilter.typeFilter;
            case 12:
                ((WeaponListFilter) owner).getClass();
                return WeaponListFilter.sortOption;
            case 13:
                ((WeaponListFilter) owner).getClass();
                return Integer.valueOf(WeaponListFilter.enabledFilterState);
            // The default branch serves selector 14. It also receives any selector outside 0–13
            // and casts the receiver to VariantSelection.
            default:
                Map map = ((VariantSelection) owner).selectedVariants;
                if (map != null) {
                    return map;
                }
                Intrinsics.throwUninitializedPropertyAccessException("selectedVariants");
                throw null;
        }
    }

    @Override // MutablePropertyReference0Impl
    public final void set(Object value) {
        int selector = this.selector;
        Object owner = this.receiver;
        // The int states accept any Number and keep its intValue. For example, a Long 2 is stored
        // as 2. cycleCheckBoxState passes an Integer built from the checkbox state.
        switch (selector) {
            case 0:
                ((ItemFilterState) owner).getClass();
                ItemFilterState.lorvidorFilterState = ((Number) value).intValue();
                return;
            case 1:
                ((ItemFilterState) owner).getClass();
                ItemFilterState.subscribedFilterState = ((Number) value).intValue();
                return;
            case 2:
                ((ItemFilterState) owner).getClass();
                // The non-null object properties reject null with checkNotNullParameter before the
                // cast value is stored. These are rarity, sort option, item type, type filter and
                // weapon sort.
                Intrinsics.checkNotNullParameter((Rarity) value, "<set-?>");
                ItemFilterState.filterItemRarity = (Rarity) value;
                return;
            // The release season is stored without a null check because null is the value that
            // makes applyFilters skip the season stage.
            case 3:
                ((ItemFilterState) owner).getClass();
                ItemFilterState.filterItemReleaseSeason = (Season) value;
                return;
            case 4:
                ((ItemFilterState) owner).getClass();
                Intrinsics.checkNotNullParameter((ItemSortOption) value, "<set-?>");
                ItemFilterState.sortOption = (ItemSortOption) value;
                return;
            case 5:
                ((ItemFilterState) owner).getClass();
                ItemFilterState.ownedFilterState = ((Number) value).intValue();
                return;
            case 6:
                ((ItemFilterState) owner).getClass();
                Intrinsics.checkNotNullParameter((CosmeticType) value, "<set-?>");
                ItemFilterState.filterItemType = (CosmeticType) value;
                return;
            // The instance fields accept any String or adapter, including null. A stored null
            // makes the next get on that selector throw the uninitialized-property exception.
            case 7:
                ((MapFragment) owner).selectedBeforeMapUrl = (String) value;
                return;
            case 8:
                ((MapFragment) owner).selectedAfterMapUrl = (String) value;
                return;
            case 9:
                ((WeaponCompareActivity) owner).weapon1RarityAdapter = (DynamicAdapter) value;
                return;
            case 10:
                ((WeaponCompareActivity) owner).weapon2RarityAdapter = (DynamicAdapter) value;
                return;
            case 11:
                ((WeaponListFilter) owner).getClass();
                Intrinsics.checkNotNullParameter((WeaponCategory) value, "<set-?>");
                WeaponListFilter.typeFilter = (WeaponCategory) value;
                return;
            case 12:
                ((WeaponListFilter) owner).getClass();
                Intrinsics.checkNotNullParameter((WeaponSort) value, "<set-?>");
                WeaponListFilter.sortOption = (WeaponSort) value;
                return;
            case 13:
                ((WeaponListFilter) owner).getClass();
                WeaponListFilter.enabledFilterState = ((Number) value).intValue();
                return;
            // The default branch stores into VariantSelection for selector 14. The value must be a
            // Map or null, or the cast throws.
            default:
                ((VariantSelection) owner).selectedVariants = (Map) value;
                return;
        }
    }
}
