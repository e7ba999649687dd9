/*
 * Binds one cell of a selectable rarity list. It does the same color and disabled-overlay binding
 * as RarityBinder, and also outlines the cell at the adapter's selected position. The stroke width
 * is fixed when the binder is built, and the adapter's selectedPosition decides which cell gets it
 * on each bind.
 */
package ui.weapons.filter;

import app.cosmetics.RarityMatcher;
import app.ui.preview.DynamicAdapter;

import android.view.View;

import kotlin.Unit;

import com.google.android.material.imageview.ShapeableImageView;
import com.welbelix.standartstats.R;
import com.welbelix.standartstats.util.dataclasses.Weapon;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class RarityStrokeBinder extends Lambda implements Function4 {
    /**
     * Stroke width applied only to the selected cell; every other cell gets 0.
     */
    public final float $selectedStrokeWidth;
    public final Weapon $weapon;

    public RarityStrokeBinder(float f, Weapon weapon) {
        super(4);
        this.$selectedStrokeWidth = f;
        this.$weapon = weapon;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        DynamicAdapter rarityAdapter = (DynamicAdapter) obj;
        View view = (View) obj2;
        int intValue = ((Number) obj3).intValue();
        RarityMatcher rarityMatcher = (RarityMatcher) obj4;
        Intrinsics.checkNotNullParameter(rarityAdapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(rarityMatcher, "rarity");
        ShapeableImageView shapeableImageView = (ShapeableImageView) view.findViewById(R.id.iv_rarity_color);
        // With selectedPosition 2, the cell bound at position 2 gets the selected width and cells
        // 0, 1 and 3 get 0, so a rebind is needed to move the outline.
        shapeableImageView.setStrokeWidth(rarityAdapter.selectedPosition == intValue ? this.$selectedStrokeWidth : 0.0f);
        shapeableImageView.setImageResource(rarityMatcher.getColor());
        View findViewById = view.findViewById(R.id.iv_rarity_disabled);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById<ImageV\u2026(R.id.iv_rarity_disabled)");
        Weapon.WeaponStats weaponStats = (Weapon.WeaponStats) this.$weapon.getRarities().get(rarityMatcher);
        // Missing or disabled stats leave the overlay VISIBLE (0); only an enabled entry hides it
        // (GONE, 8).
        findViewById.setVisibility(!(weaponStats != null ? weaponStats.getEnabled() : false) ? 0 : 8);
        return Unit.INSTANCE;
    }
}
