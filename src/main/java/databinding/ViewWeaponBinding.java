package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding of view_weapon (kind 9), one weapon card: its image, the check mark shown while it
 * is selected, its rarity dots, name and type.
 */
public final class ViewWeaponBinding implements ViewBinding {
    public final MaterialCardView root;
    public final MaterialCardView cardView;
    public final ImageView imageView;
    public final ImageView selectedView;
    /**
     * The rarity dots are items of this list, not single image views.
     */
    public final RecyclerView listView;
    public final TextView nameView;
    public final TextView typeView;
    public final int kind;

    /**
     * Stores the views exactly as given, with no lookup or null check. The caller finds them in
     * the inflated layout.
     */
    public ViewWeaponBinding(MaterialCardView root, MaterialCardView cardView, ImageView imageView, ImageView selectedView, RecyclerView listView, TextView nameView, TextView typeView, int kind) {
        this.root = root;
        this.cardView = cardView;
        this.imageView = imageView;
        this.selectedView = selectedView;
        this.listView = listView;
        this.nameView = nameView;
        this.typeView = typeView;
        this.kind = kind;
    }

    /**
     * Returns root, not cardView, so lists attach and measure the whole weapon card.
     */
    @Override // androidx.viewbinding.ViewBinding
    public final MaterialCardView getRoot() {
        return this.root;
    }
}
