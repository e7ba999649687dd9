package app.response;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.welbelix.standartstats.ItemViewActivity;
import com.welbelix.standartstats.OtherFunctionsActivity;
import com.welbelix.standartstats.R;
import com.welbelix.standartstats.util.dataclasses.FortniteItem;
import com.welbelix.standartstats.util.dataclasses.FortniteItemReference;
import com.welbelix.standartstats.util.dataclasses.ItemBundle;

import common.ArrayUtils;

import app.databinding.ItemViewBinding;

import io.ktor.utils.io.r0_2;

import iterables.IterableUtils;

import androidx.activity.result.ActivityResultLauncher;

import lists.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Handles the three click actions of the item view; mode 0 runs the action button, mode 1 opens
 * the item list, and any other value toggles the subscription.
 */
public final class ItemViewClickListener implements View.OnClickListener {
    public final int mode;
    public final ItemViewActivity activity;

    public ItemViewClickListener(ItemViewActivity itemViewActivity, int i) {
        this.mode = i;
        this.activity = itemViewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        ItemViewActivity itemViewActivity = this.activity;
        switch (i) {
            case 0:
                // The read of this static field has no effect on the branch.
                int stable = ItemViewActivity.stable;
                r0_2.h("this$0", itemViewActivity);
                itemViewActivity.onFinish();
                return;
            case 1:
                int stableOpen = ItemViewActivity.stable;
                r0_2.h("this$0", itemViewActivity);
                Intent intent = new Intent(itemViewActivity, OtherFunctionsActivity.class);
                // The destination id and the rarity extra together open the items list filtered to
                // this item's rarity.
                intent.putExtra("destination", R.id.navigation_items);
                FortniteItem fortniteItem = itemViewActivity.item;
                if (fortniteItem != null) {
                    intent.putExtra("rarity_filter", fortniteItem.getRarity());
                    itemViewActivity.startActivity(intent);
                    return;
                } else {
                    // A missing item is treated as a fatal state; d0 reports the unset field and
                    // the throw ends the click.
                    r0_2.d0("item");
                    throw null;
                }
            default:
                int stableToggle = ItemViewActivity.stable;
                r0_2.h("this$0", itemViewActivity);
                FortniteItem fortniteItem2 = itemViewActivity.item;
                if (fortniteItem2 == null) {
                    r0_2.d0("item");
                    throw null;
                }
                // The new state is the inverse of the current flag, so each click flips the
                // subscription.
                boolean subscribe = !fortniteItem2.isSubscribed();
                Context applicationContext = itemViewActivity.getApplicationContext();
                r0_2.g("applicationContext", applicationContext);
                FortniteItemReference fortniteItemReference = itemViewActivity.item;
                if (fortniteItemReference != null) {
                    List ids;
                    // A bundle subscribes to every granted item instead of its own id; a bundle
                    // with no granted ids changes nothing in the stored set.
                    if (fortniteItemReference instanceof ItemBundle) {
                        Iterable grantedItemsIds = ((ItemBundle) fortniteItemReference).getGrantedItemsIds();
                        ArrayList lowered = new ArrayList(IterableUtils.sizeOrDefault(grantedItemsIds));
                        ids = lowered;
                        for (String id : (Iterable<String>) grantedItemsIds) {
                            // Ids are lowercased with Locale.ROOT so the stored set matches
                            // regardless of device locale; "Abc" always becomes "abc".
                            String lowerId = id.toLowerCase(Locale.ROOT);
                            r0_2.g("toLowerCase(...)", lowerId);
                            lowered.add(lowerId);
                        }
                    } else {
                        String lowerId = fortniteItemReference.getId().toLowerCase(Locale.ROOT);
                        r0_2.g("toLowerCase(...)", lowerId);
                        ids = ArrayUtils.listOf(lowerId);
                    }
                    Set subscribedIds = ArrayUtils.getSubscribedIds(applicationContext);
                    if (subscribe) {
                        // Adding an id that is already present leaves the set unchanged, because
                        // it is a set.
                        subscribedIds.addAll(ids);
                    } else {
                        subscribedIds.removeAll(ListUtils.toSet(ids));
                    }
                    // The set is written back together with the migration flag in one apply, so
                    // both land in the same edit.
                    applicationContext.getSharedPreferences("subscribed_items", 0).edit().putBoolean("file_migrated", true).putStringSet("subscribed_ids", subscribedIds).apply();
                    ItemViewBinding itemViewBinding = itemViewActivity.binding;
                    if (itemViewBinding == null) {
                        r0_2.d0("binding");
                        throw null;
                    }
                    // The icon is updated after the preference write so it shows the state that
                    // was saved.
                    itemViewBinding.notificationIcon.setImageResource(subscribe ? R.drawable.ic_notifications_on : R.drawable.ic_notifications_off);
                    // The runtime notification permission exists only from API 33, so older
                    // devices skip the request.
                    if (Build.VERSION.SDK_INT >= 33) {
                        ActivityResultLauncher imageSaveCallback = itemViewActivity.notificationPermissionLauncher;
                        if (imageSaveCallback != null) {
                            imageSaveCallback.launch("android.permission.POST_NOTIFICATIONS");
                            return;
                        } else {
                            r0_2.d0("notificationPermissionLauncher");
                            throw null;
                        }
                    }
                    return;
                }
                r0_2.d0("item");
                throw null;
        }
    }
}
