package listeners;

import android.app.Activity;
import android.view.View;

import com.welbelix.standartstats.ui.weapons.WeaponsFragment;

import app.filter.ItemFilterDialog;
import app.ui.preview.VariantSelection;

import com.welbelix.standartstats.ui.items.ItemsFragment;

import ui.weapons.filter.WeaponAdapter;
import ui.weapons.filter.WeaponFilterDialog;

/**
 * Click listeners of several screens in one class: kind picks the action and the type of target.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The type of target depends on kind. A mismatched pair fails with a ClassCastException on
     * click, not when the listener is built.
     */
    public final Object target;

    public ScreenClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            // The other-functions screen's toolbar up arrow closes it.
            case 4:
                ((Activity) this.target).finish();
                return;
            // The items browser's filter icon opens the item filter dialog.
            case 7:
                ItemFilterDialog.show((ItemsFragment) this.target);
                return;
            // The weapon list's clear button drops the selection.
            case 10:
                ((WeaponAdapter) this.target).toggleSelection(null);
                return;
            // The weapon list's filter icon opens the filter and sort dialog.
            case 11:
                WeaponFilterDialog.show((WeaponsFragment) this.target);
                return;
            // A style video's sound button mutes it when it plays with sound, and unmutes it otherwise.
            case 12:
                VariantSelection variantSelection = (VariantSelection) this.target;
                // A volume above 0 means sound is on, so the click mutes. At 0 it unmutes.
                variantSelection.setMuted(variantSelection.player.getVolume() > 0.0F);
                return;
            // Any other kind does nothing.
            default:
                return;
        }
    }
}
