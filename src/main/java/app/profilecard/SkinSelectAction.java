/*
 * An item-click handler for DynamicAdapter lists with two behaviours, picked by kind. Kind 0 is
 * the profile card's skin picker: owner is the ProfileCardFragment, target is the Dialog, and the
 * tapped FortniteItem becomes the shown skin. Any other kind serves a weapon list: owner is the
 * RecyclerView, target is the WeaponCompareActivity, and a tap refreshes two rows and rebinds the
 * stats. The untyped owner and target are cast per kind, so objects of the wrong type for a kind
 * throw ClassCastException.
 */
package app.profilecard;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cosmetics.RarityMatcher;
import app.ui.preview.DynamicAdapter;
import com.welbelix.standartstats.ui.profile_card.ProfileCardFragment;
import com.welbelix.standartstats.ui.weapons.WeaponCompareActivity;
import com.welbelix.standartstats.util.dataclasses.FortniteItem;

import kotlin.jvm.internal.Intrinsics;


import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class SkinSelectAction extends Lambda implements Function3 {
    public final Object owner;
    /**
     * 0 selects the skin-picker behaviour; any other value selects the weapon-list behaviour.
     */
    public final int kind;
    public final Object target;

    public SkinSelectAction(Object owner, int kind, Object target) {
        super(3);
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        Unit unitResult = Unit.INSTANCE;
        switch (kind) {
            case 0:
                DynamicAdapter rarityAdapter = (DynamicAdapter) first;
                View view = (View) second;
                FortniteItem fortniteItem = (FortniteItem) third;
                Intrinsics.checkNotNullParameter(rarityAdapter, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                Intrinsics.checkNotNullParameter(fortniteItem, "item");
                ProfileCardFragment profileCardFragment = (ProfileCardFragment) owner;
                // The item must be stored before loadSkin, which shows whatever item the
                // fragment holds.
                profileCardFragment.item = fortniteItem;
                profileCardFragment.loadSkin();
                ((Dialog) target).dismiss();
                return unitResult;
            default:
                DynamicAdapter clickedAdapter = (DynamicAdapter) first;
                View clickedView = (View) second;
                Intrinsics.checkNotNullParameter(clickedAdapter, "adapter");
                Intrinsics.checkNotNullParameter(clickedView, "<anonymous parameter 1>");
                // The third argument is only null-checked in this branch.
                Intrinsics.checkNotNullParameter((RarityMatcher) third, "<anonymous parameter 2>");
                RecyclerView recyclerView = (RecyclerView) owner;
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter != null) {
                    // Two rows rebind: the one at previousPosition and the one at
                    // selectedPosition. For example, with previousPosition 2 and selectedPosition
                    // 5, rows 2 and 5 redraw and the rest of the list is untouched. Each adapter
                    // lookup is null-checked separately.
                    adapter.notifyItemChanged(clickedAdapter.previousPosition);
                }
                RecyclerView.Adapter currentAdapter = recyclerView.getAdapter();
                if (currentAdapter != null) {
                    currentAdapter.notifyItemChanged(clickedAdapter.selectedPosition);
                }
                WeaponCompareActivity weaponCompareActivity = (WeaponCompareActivity) target;
                weaponCompareActivity.bindStats();
                return unitResult;
        }
    }
}
