/*
 * Shows a list of weapons as cards, each with image, name, type and a wrapped row of rarity cells,
 * and lets the user pick two weapons to compare. Tapping a row goes through WeaponViewHolder's
 * listener into toggleSelection: the first pick is stored in selectedPosition and marked on its
 * row, and the second pick opens WeaponCompareActivity with both weapons. The clear button is
 * shown while a selection exists. WeaponListFilter replaces the weapons list and clears the
 * selection when filters change.
 */
package ui.weapons.filter;

import app.cosmetics.RarityMatcher;
import app.cosmetics.WeaponCategory;

import android.view.LayoutInflater;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.preview.DynamicAdapter;

import kotlin.collections.CollectionsKt;

import com.google.android.flexbox.FlexboxLayoutManager;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import listeners.ScreenClickListener;
import com.welbelix.standartstats.R;
import com.welbelix.standartstats.ui.weapons.WeaponCompareActivity;
import com.welbelix.standartstats.util.dataclasses.Weapon;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

import databinding.ViewWeaponBinding;

import recycler.BaseAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import images.ImageLoader;

public final class WeaponAdapter extends BaseAdapter {
    /**
     * Shown only while a weapon is selected; toggleSelection toggles its visibility.
     */
    public final ImageView clearButton;
    /**
     * Used to start the comparison screen; set to null on detach, after which a second pick clears
     * the selection without opening anything.
     */
    public Context context;
    /**
     * Adapter position of the first picked weapon, or null when nothing is picked.
     */
    public Integer selectedPosition;
    public ArrayList weapons;

    public WeaponAdapter(FragmentActivity activity, ArrayList arrayList, ImageView imageView) {
        this.weapons = arrayList;
        this.clearButton = imageView;
        this.context = activity;
        imageView.setOnClickListener(new ScreenClickListener(10, this));
    }

    @Override // recycler.BaseAdapter
    public final int getItemCount() {
        return this.weapons.size();
    }

    @Override // recycler.BaseAdapter
    public final void onBindViewHolder(ViewHolder baseViewHolder, int i) {
        WeaponViewHolder weaponViewHolder = (WeaponViewHolder) baseViewHolder;
        Object obj = this.weapons.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "weapons[position]");
        Weapon weapon = (Weapon) obj;
        ViewWeaponBinding binding = weaponViewHolder.binding;
        ImageView imageView = (ImageView) binding.selectedView;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivSelected");
        Integer num = weaponViewHolder.adapter.selectedPosition;
        // Only the row whose position equals selectedPosition shows the selection marker; with no
        // selection every marker is GONE.
        imageView.setVisibility(num == null || num.intValue() != i ? View.GONE : View.VISIBLE);
        ImageView imageView2 = (ImageView) binding.imageView;
        Intrinsics.checkNotNullExpressionValue(imageView2, "binding.ivImage");
        // Requests the image with a width=512 query appended to the weapon's URL.
        ImageLoader.load(imageView2, weapon.getImageURL() + "?width=512");
        ((TextView) binding.nameView).setText(weapon.getName());
        ((TextView) binding.typeView).setText(binding.getRoot().getContext().getString(weapon.getType().getStringResource()));
        RecyclerView recyclerView = (RecyclerView) binding.listView;
        // A new layout manager per bind, set to row direction (0), wrapping (1) and centered items
        // (2), so rarity cells flow onto further lines.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(binding.getRoot().getContext());
        flexboxLayoutManager.setAlignItems(2);
        flexboxLayoutManager.setFlexDirection(0);
        flexboxLayoutManager.setFlexWrap(1);
        recyclerView.setLayoutManager(flexboxLayoutManager);
        RecyclerView recyclerView2 = (RecyclerView) binding.listView;
        Set<RarityMatcher> keySet = weapon.getRarities().keySet();
        Intrinsics.checkNotNullExpressionValue(keySet, "weapon.rarities.keys");
        // Builds a fresh adapter on each bind over the weapon's rarity keys in the map's iteration
        // order, with RarityBinder drawing each cell.
        recyclerView2.setAdapter(new DynamicAdapter(R.layout.view_weapon_rarity, CollectionsKt.toList(keySet), null, new RarityBinder(weapon)));
    }

    @Override // recycler.BaseAdapter
    public final ViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.view_weapon, recyclerView, false);
        MaterialCardView materialCardView = (MaterialCardView) inflate;
        // i3 always holds the id being looked up, so the exception below names the first child
        // that is missing from the layout.
        int i3 = R.id.iv_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_image);
        if (imageView != null) {
            i3 = R.id.iv_selected;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_selected);
            if (imageView2 != null) {
                i3 = R.id.rv_weapon_rarities;
                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rv_weapon_rarities);
                if (recyclerView2 != null) {
                    i3 = R.id.tv_name;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_name);
                    if (textView != null) {
                        i3 = R.id.tv_type;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_type);
                        if (textView2 != null) {
                            return new WeaponViewHolder(this, new ViewWeaponBinding(materialCardView, materialCardView, imageView, imageView2, recyclerView2, textView, textView2, 9));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i3)));
    }

    @Override // recycler.BaseAdapter
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Dropping the context on detach stops the adapter from holding the activity;
        // toggleSelection checks for null before starting an activity.
        this.context = null;
    }

    // First selection marks a weapon; selecting a second one opens the comparison screen.
    public final void toggleSelection(Integer num) {
        ImageView imageView = this.clearButton;
        // A null argument or a tap on the already selected row clears the selection, redraws the
        // previously marked row and hides the clear button.
        if (num == null || Intrinsics.areEqual(this.selectedPosition, num)) {
            Integer num2 = this.selectedPosition;
            this.selectedPosition = null;
            if (num2 != null) {
                notifyItemChanged(num2.intValue());
            }
            imageView.setVisibility(View.GONE);
            return;
        }
        // Consumables can never be picked; the tap returns leaving the current selection
        // unchanged.
        WeaponCategory type = ((Weapon) this.weapons.get(num.intValue())).getType();
        WeaponCategory weaponCategory = WeaponCategory.CONSUMABLE;
        if (type == weaponCategory) {
            return;
        }
        Integer num3 = this.selectedPosition;
        // A selection already exists, so this tap is the second pick: e.g. picks 3 then 5 send
        // weapons[3] as weapon_1 and weapons[5] as weapon_2.
        if (num3 != null) {
            Intent intent = new Intent(this.context, WeaponCompareActivity.class);
            int i = 0;
            if (num3 != null) {
                i = num3.intValue();
            }
            intent.putExtra("weapon_1", (Serializable) this.weapons.get(i));
            intent.putExtra("weapon_2", (Serializable) this.weapons.get(num.intValue()));
            Context context = this.context;
            if (context != null) {
                context.startActivity(intent);
            }
            // Clears the selection after the comparison starts, so the next tap begins a new pair.
            toggleSelection(null);
            return;
        }
        // First pick: stores it, redraws that row to show its marker and shows the clear button.
        this.selectedPosition = num;
        notifyItemChanged(num.intValue());
        imageView.setVisibility(View.VISIBLE);
    }
}
