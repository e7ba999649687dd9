/*
 * Keeps a weapon row's binding and its adapter, which onBindViewHolder reads. The constructor puts
 * an ActionClickListener built from the adapter and this holder on the whole card.
 */
package ui.weapons.filter;

import app.account.ui.ActionClickListener;

import databinding.ViewWeaponBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class WeaponViewHolder extends ViewHolder {
    public static final int DEFAULT_POSITION = 0;
    public final WeaponAdapter adapter;
    public final ViewWeaponBinding binding;

    public WeaponViewHolder(WeaponAdapter weaponAdapter, ViewWeaponBinding bundleBinding) {
        super(bundleBinding.getRoot());
        this.adapter = weaponAdapter;
        this.binding = bundleBinding;
        bundleBinding.getRoot().setOnClickListener(new ActionClickListener(weaponAdapter, 9, this));
    }
}
