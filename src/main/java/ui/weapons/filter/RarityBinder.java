/*
 * Binds one cell of a weapon's rarity list by setting the rarity's color image and showing a
 * disabled overlay unless the weapon's stats for that rarity exist and are enabled. WeaponAdapter
 * creates one binder per weapon row and hands it to a DynamicAdapter over that weapon's rarity
 * keys.
 */
package ui.weapons.filter;

import app.cosmetics.RarityMatcher;
import app.ui.preview.DynamicAdapter;

import android.view.View;
import android.widget.ImageView;

import kotlin.Unit;

import com.welbelix.standartstats.R;
import com.welbelix.standartstats.util.dataclasses.Weapon;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class RarityBinder extends Lambda implements Function4 {
    /**
     * Weapon whose rarities map is looked up for each bound cell.
     */
    public final Weapon $weapon;

    public RarityBinder(Weapon weapon) {
        super(4);
        this.$weapon = weapon;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        DynamicAdapter rarityAdapter = (DynamicAdapter) obj;
        View view = (View) obj2;
        ((Number) obj3).intValue();
        RarityMatcher rarityMatcher = (RarityMatcher) obj4;
        Intrinsics.checkNotNullParameter(rarityAdapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "view");
        ((ImageView) view.findViewById(R.id.iv_rarity_color)).setImageResource(rarityMatcher.getColor());
        View findViewById = view.findViewById(R.id.iv_rarity_disabled);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById<ImageV\u2026(R.id.iv_rarity_disabled)");
        Weapon.WeaponStats weaponStats = (Weapon.WeaponStats) this.$weapon.getRarities().get(rarityMatcher);
        // A rarity missing from the map counts as not enabled, so the overlay is VISIBLE (0) both
        // for a missing entry and for getEnabled() false, and GONE (8) only for an enabled entry.
        findViewById.setVisibility((weaponStats != null ? weaponStats.getEnabled() : false) ^ true ? 0 : 8);
        return Unit.INSTANCE;
    }
}
