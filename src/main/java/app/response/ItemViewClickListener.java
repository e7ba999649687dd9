/*
 * Handles three kinds of click on the item detail screen, chosen by the mode given at
 * construction. Mode 0 leaves through the activity's onFinish. Mode 1 opens OtherFunctionsActivity
 * on the items destination, filtered to the shown item's rarity. Any other value toggles the
 * notification subscription for the item: it rewrites the subscribed id set in the
 * "subscribed_items" preferences, updates the bell icon from the new state, and on newer Android
 * asks for notification permission. Any branch that reads item, binding or the permission launcher
 * throws an uninitialized-property error if that field is still unset.
 */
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

import kotlin.collections.CollectionsKt;
import common.SubscribedItems;

import app.databinding.ItemViewBinding;

import kotlin.jvm.internal.Intrinsics;


import androidx.activity.result.ActivityResultLauncher;


import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class ItemViewClickListener implements View.OnClickListener {
    public final int mode;
    public final ItemViewActivity activity;

    public ItemViewClickListener(ItemViewActivity itemViewActivity, int mode) {
        this.mode = mode;
        this.activity = itemViewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ItemViewActivity itemViewActivity = this.activity;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(itemViewActivity, "this$0");
                itemViewActivity.onFinish();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(itemViewActivity, "this$0");
                Intent intent = new Intent(itemViewActivity, OtherFunctionsActivity.class);
                intent.putExtra("destination", R.id.navigation_items);
                FortniteItem fortniteItem = itemViewActivity.item;
                if (fortniteItem != null) {
                    // The rarity is passed exactly as the item reports it; if item is unset, the
                    // else branch throws instead of starting the activity.
                    intent.putExtra("rarity_filter", fortniteItem.getRarity());
                    itemViewActivity.startActivity(intent);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(itemViewActivity, "this$0");
                FortniteItem item = itemViewActivity.item;
                if (item == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                // The new state is the opposite of the current one and is read before any
                // preference is written; for example, an unsubscribed item gives subscribe = true,
                // so its ids are added and the bell turns on.
                boolean subscribe = !item.isSubscribed();
                Context applicationContext = itemViewActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                FortniteItemReference fortniteItemReference = itemViewActivity.item;
                if (fortniteItemReference != null) {
                    List ids;
                    // A bundle subscribes through the ids of every item it grants rather than
                    // through its own id, so a toggle adds or removes each granted item.
                    if (fortniteItemReference instanceof ItemBundle) {
                        Iterable grantedItemsIds = ((ItemBundle) fortniteItemReference).getGrantedItemsIds();
                        ArrayList lowered = new ArrayList(CollectionsKt.collectionSizeOrDefault(grantedItemsIds, 10));
                        ids = lowered;
                        for (String id : (Iterable<String>) grantedItemsIds) {
                            // Ids are lowercased with the root locale so the stored form does not
                            // depend on the device language; for example, granted ids "A1" and
                            // "B2" become "a1" and "b2".
                            String lowerId = id.toLowerCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(lowerId, "toLowerCase(...)");
                            lowered.add(lowerId);
                        }
                    } else {
                        String lowerId = fortniteItemReference.getId().toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(lowerId, "toLowerCase(...)");
                        ids = CollectionsKt.listOf(lowerId);
                    }
                    // Adding an id that is already present leaves the set unchanged, and removing
                    // an absent one does nothing, so repeated toggles stay consistent.
                    Set subscribedIds = SubscribedItems.getSubscribedIds(applicationContext);
                    if (subscribe) {
                        subscribedIds.addAll(ids);
                    } else {
                        subscribedIds.removeAll(CollectionsKt.toSet(ids));
                    }
                    // The whole set is written back under "subscribed_ids" together with
                    // file_migrated = true; apply updates the in-memory preferences at once and
                    // writes to disk asynchronously.
                    applicationContext.getSharedPreferences("subscribed_items", Context.MODE_PRIVATE).edit().putBoolean("file_migrated", true).putStringSet("subscribed_ids", subscribedIds).apply();
                    ItemViewBinding itemViewBinding = itemViewActivity.binding;
                    if (itemViewBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    itemViewBinding.ivNotifications.setImageResource(subscribe ? R.drawable.ic_notifications_on : R.drawable.ic_notifications_off);
                    // From API level 33, posting notifications needs a runtime permission, so the
                    // request is launched after every toggle, whether it subscribes or
                    // unsubscribes.
                    if (Build.VERSION.SDK_INT >= 33) {
                        ActivityResultLauncher permissionLauncher = itemViewActivity.notificationPermissionLauncher;
                        if (permissionLauncher != null) {
                            permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("notificationPermissionLauncher");
                            throw null;
                        }
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("item");
                throw null;
        }
    }
}
