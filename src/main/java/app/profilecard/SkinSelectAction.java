package app.profilecard;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cosmetics.RarityMatcher;
import app.ui.preview.RarityAdapter;
import com.welbelix.standartstats.ui.profile_card.ProfileCardFragment;
import com.welbelix.standartstats.ui.weapons.WeaponCompareActivity;
import com.welbelix.standartstats.util.dataclasses.FortniteItem;

import io.ktor.utils.io.r0_2;


import outcome.UnitResult;
import functions.ItemCallback;
import lambdas.LambdaBase;

/**
 * Three-argument click callback with two uses selected by kind: 0 picks a skin for the profile
 * card, any other value updates a weapon comparison selection.
 */
public final class SkinSelectAction extends LambdaBase implements ItemCallback {
    public final Object fragment;
    public final int kind;
    public final Object target;

    public SkinSelectAction(Object fragment, int kind, Object target) {
        super(3);
        this.kind = kind;
        this.fragment = fragment;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        UnitResult unitResult = UnitResult.INSTANCE;
        int kind = this.kind;
        Object target = this.target;
        Object owner = this.fragment;
        switch (kind) {
            case 0:
                RarityAdapter rarityAdapter = (RarityAdapter) first;
                View view = (View) second;
                FortniteItem fortniteItem = (FortniteItem) third;
                r0_2.h("<anonymous parameter 0>", rarityAdapter);
                r0_2.h("<anonymous parameter 1>", view);
                r0_2.h("item", fortniteItem);
                ProfileCardFragment profileCardFragment = (ProfileCardFragment) owner;
                // The item must be stored before loadSkin, which shows whatever item the
                // fragment holds.
                profileCardFragment.item = fortniteItem;
                profileCardFragment.loadSkin();
                ((Dialog) target).dismiss();
                return unitResult;
            default:
                RarityAdapter clickedAdapter = (RarityAdapter) first;
                View clickedView = (View) second;
                r0_2.h("adapter", clickedAdapter);
                r0_2.h("<anonymous parameter 1>", clickedView);
                r0_2.h("<anonymous parameter 2>", (RarityMatcher) third);
                // For non-zero kinds, the owner is the RecyclerView and the target is the
                // activity, which is the reverse of kind 0.
                RecyclerView recyclerView = (RecyclerView) owner;
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter != null) {
                    // Both the old and new positions are refreshed, so the previous selection's
                    // highlight is cleared and the new one is drawn.
                    adapter.notifyItemChanged(clickedAdapter.previousPosition);
                }
                RecyclerView.Adapter currentAdapter = recyclerView.getAdapter();
                if (currentAdapter != null) {
                    currentAdapter.notifyItemChanged(clickedAdapter.selectedPosition);
                }
                WeaponCompareActivity weaponCompareActivity = (WeaponCompareActivity) target;
                int defaultIndex = WeaponCompareActivity.stable;
                weaponCompareActivity.bindStats();
                return unitResult;
        }
    }
}
