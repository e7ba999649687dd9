package ui.weapons.filter;

import app.cosmetics.RarityMatcher;
import app.ui.preview.DynamicAdapter;

import android.view.View;
import android.widget.ImageView;

import core.UnitResult;

import com.welbelix.standartstats.R;
import com.welbelix.standartstats.util.dataclasses.Weapon;

import functions.QuadFunction;

import io.ktor.utils.io.r0_2;

import lambdas.LambdaBase;

/**
 * Binds one rarity chip without a selection outline; the position argument is read but not used.
 */
public final class RarityBinder extends LambdaBase implements QuadFunction {
    public final Weapon $weapon;

    public RarityBinder(Weapon weapon) {
        super(4);
        this.$weapon = weapon;
    }

    @Override // functions.QuadFunction
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        DynamicAdapter rarityAdapter = (DynamicAdapter) obj;
        View view = (View) obj2;
        ((Number) obj3).intValue();
        RarityMatcher rarityMatcher = (RarityMatcher) obj4;
        r0_2.h("<anonymous parameter 0>", rarityAdapter);
        r0_2.h("view", view);
        ((ImageView) view.findViewById(R.id.iv_rarity_color)).setImageResource(rarityMatcher.getColor());
        View findViewById = view.findViewById(R.id.iv_rarity_disabled);
        r0_2.g("view.findViewById<ImageV\u2026(R.id.iv_rarity_disabled)", findViewById);
        Weapon.WeaponStats weaponStats = (Weapon.WeaponStats) this.$weapon.getRarities().get(rarityMatcher);
        // XOR with true negates: the disabled overlay shows when the rarity is absent or not
        // enabled (0 is VISIBLE, 8 is GONE).
        findViewById.setVisibility((weaponStats != null ? weaponStats.getEnabled() : false) ^ true ? 0 : 8);
        return UnitResult.INSTANCE;
    }
}
