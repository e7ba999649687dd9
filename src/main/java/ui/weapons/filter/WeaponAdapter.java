package ui.weapons.filter;

import app.cosmetics.RarityMatcher;
import app.cosmetics.WeaponCategory;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.preview.DynamicAdapter;

import collections.ListUtils;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.gms.internal.measurement.g3_2;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.datepicker.l_2;
import com.welbelix.standartstats.R;
import com.welbelix.standartstats.ui.weapons.WeaponCompareActivity;
import com.welbelix.standartstats.util.dataclasses.Weapon;

import androidx.fragment.app.FragmentActivity;

import io.ktor.utils.io.r0_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

import binding.BundleBinding;

import recycler.BaseAdapter;
import recycler.BaseViewHolder;

import images.ImageLoader;

/**
 * Lists weapon cards and tracks at most one selected position; the clear button is shown only
 * while a selection exists.
 */
public final class WeaponAdapter extends BaseAdapter {
    public final ImageView clearButton;
    public Context context;
    public Integer selectedPosition;
    public ArrayList weapons;

    public WeaponAdapter(FragmentActivity activity, ArrayList arrayList, ImageView imageView) {
        this.weapons = arrayList;
        this.clearButton = imageView;
        this.context = activity;
        imageView.setOnClickListener(new l_2(10, this));
    }

    @Override // recycler.BaseAdapter
    public final int getItemCount() {
        return this.weapons.size();
    }

    @Override // recycler.BaseAdapter
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        WeaponViewHolder weaponViewHolder = (WeaponViewHolder) baseViewHolder;
        Object obj = this.weapons.get(i);
        r0_2.g("weapons[position]", obj);
        Weapon weapon = (Weapon) obj;
        BundleBinding binding = weaponViewHolder.binding;
        ImageView imageView = (ImageView) binding.selectedView;
        r0_2.g("binding.ivSelected", imageView);
        Integer num = weaponViewHolder.adapter.selectedPosition;
        // Only the card at the selected position shows the check mark; others are hidden so
        // recycled views do not keep it.
        imageView.setVisibility(num == null || num.intValue() != i ? 8 : 0);
        ImageView imageView2 = (ImageView) binding.imageView;
        r0_2.g("binding.ivImage", imageView2);
        // Requests the image at width 512, e.g. "<imageURL>?width=512".
        ImageLoader.load(imageView2, weapon.getImageURL() + "?width=512");
        ((TextView) binding.nameView).setText(weapon.getName());
        ((TextView) binding.typeView).setText(binding.getRoot().getContext().getString(weapon.getType().getStringResource()));
        RecyclerView recyclerView = (RecyclerView) binding.listView;
        // A new layout manager and rarity adapter are built on every bind, so chips always reflect
        // the weapon now at this position.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(binding.getRoot().getContext());
        flexboxLayoutManager.setAlignItems(2);
        flexboxLayoutManager.setFlexDirection(0);
        flexboxLayoutManager.setFlexWrap(1);
        recyclerView.setLayoutManager(flexboxLayoutManager);
        RecyclerView recyclerView2 = (RecyclerView) binding.listView;
        Set<RarityMatcher> keySet = weapon.getRarities().keySet();
        r0_2.g("weapon.rarities.keys", keySet);
        recyclerView2.setAdapter(new DynamicAdapter(R.layout.view_weapon_rarity, ListUtils.toList(keySet), null, new RarityBinder(weapon)));
    }

    @Override // recycler.BaseAdapter
    public final BaseViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        r0_2.h("parent", recyclerView);
        View inflate = android.support.v4.media.b_2.e(recyclerView, R.layout.view_weapon, recyclerView, false);
        MaterialCardView materialCardView = (MaterialCardView) inflate;
        int i3 = R.id.iv_image;
        ImageView imageView = (ImageView) g3_2.m(inflate, R.id.iv_image);
        if (imageView != null) {
            i3 = R.id.iv_selected;
            ImageView imageView2 = (ImageView) g3_2.m(inflate, R.id.iv_selected);
            if (imageView2 != null) {
                i3 = R.id.rv_weapon_rarities;
                RecyclerView recyclerView2 = (RecyclerView) g3_2.m(inflate, R.id.rv_weapon_rarities);
                if (recyclerView2 != null) {
                    i3 = R.id.tv_name;
                    TextView textView = (TextView) g3_2.m(inflate, R.id.tv_name);
                    if (textView != null) {
                        i3 = R.id.tv_type;
                        TextView textView2 = (TextView) g3_2.m(inflate, R.id.tv_type);
                        if (textView2 != null) {
                            // Built only after every required child view is found; any missing one
                            // falls through to the exception below, naming its ID.
                            return new WeaponViewHolder(this, new BundleBinding(materialCardView, materialCardView, imageView, imageView2, recyclerView2, textView, textView2, 9));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i3)));
    }

    @Override // recycler.BaseAdapter
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        r0_2.h("recyclerView", recyclerView);
        // Dropping the context means a later compare request starts no activity.
        this.context = null;
    }

    // First selection marks a weapon; selecting a second one opens the comparison screen.
    public final void toggleSelection(Integer num) {
        ImageView imageView = this.clearButton;
        if (num == null || r0_2.c(this.selectedPosition, num)) {
            Integer num2 = this.selectedPosition;
            this.selectedPosition = null;
            if (num2 != null) {
                notifyItemChanged(num2.intValue());
            }
            imageView.setVisibility(8);
            return;
        }
        WeaponCategory type = ((Weapon) this.weapons.get(num.intValue())).getType();
        WeaponCategory weaponCategory = WeaponCategory.CONSUMABLE;
        if (type == weaponCategory) {
            return;
        }
        Integer num3 = this.selectedPosition;
        if (num3 != null) {
            // Both extras are the weapon objects themselves, the first selected as weapon_1 and
            // the new one as weapon_2.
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
            // After opening the comparison the selection is cleared, so the next tap starts a new
            // pair.
            toggleSelection(null);
            return;
        }
        this.selectedPosition = num;
        notifyItemChanged(num.intValue());
        imageView.setVisibility(0);
    }
}
