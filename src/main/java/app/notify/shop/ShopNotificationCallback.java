/*
 * Runs after the bundle cache refreshes and posts the shop notifications that ShopResponseHandler
 * prepared for. It first adds to the shared item-name set the name of any purchasable bundle that
 * grants a subscribed item. It then always posts a "new shop" notice, one notice per collected
 * name, and a free-item notice when the handler's flag is set. Finally it records the current day
 * and the shop hash in preferences and calls onDone with null.
 */
package app.notify.shop;

import common.SubscribedItems;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Unit;

import com.welbelix.standartstats.R;
import com.welbelix.standartstats.util.cache.BundlesCache;
import com.welbelix.standartstats.util.dataclasses.PaidBundle;
import com.welbelix.standartstats.util.notifications.NotificationWorker;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;

import helpers.NotificationHelper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class ShopNotificationCallback extends Lambda implements Function2 {
    /**
     * The set arrives already holding subscribed item names found in the shop JSON, and bundle
     * names are added here; being a set, it posts each name once, in insertion order.
     */
    public final Set newItemNames;
    public final NotificationWorker notificationWorker;
    public final Context appContext;
    /**
     * This is set by ShopResponseHandler when it finds a free offer the user can still gain from,
     * and it is only read here.
     */
    public final BooleanRef shopResult;
    public final SharedPreferences prefs;
    public final String shopHash;
    public final Function1 onDone;

    public ShopNotificationCallback(LinkedHashSet newItemNames, NotificationWorker notificationWorker, Context appContext, BooleanRef shopResult, SharedPreferences prefs, String shopHash, Function1 onDone) {
        super(2);
        this.newItemNames = newItemNames;
        this.notificationWorker = notificationWorker;
        this.appContext = appContext;
        this.shopResult = shopResult;
        this.prefs = prefs;
        this.shopHash = shopHash;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BundlesCache cache = (BundlesCache) obj;
        Throwable throwable = (Throwable) obj2;
        Intrinsics.checkNotNullParameter(cache, "bundlesCache");
        // Bundles that are not purchasable are skipped, and so is any bundle whose granted-item
        // list is empty.
        for (PaidBundle bundle : cache.getBundles()) {
            if (bundle.isPurchasable()) {
                ArrayList<String> grantedItemsIds = bundle.getGrantedItemsIds();
                if ((grantedItemsIds instanceof Collection) && grantedItemsIds.isEmpty()) {
                    continue;
                } else {
                    for (String itemId : grantedItemsIds) {
                        Intrinsics.checkNotNullParameter(appContext, "context");
                        Intrinsics.checkNotNullParameter(itemId, "itemId");
                        // The subscribed id set is fetched again for each item id checked.
                        if (SubscribedItems.getSubscribedIds(appContext).contains(itemId.toLowerCase(Locale.ROOT))) {
                            newItemNames.add(bundle.getName());
                            // One subscribed item is enough to add the bundle, so the loop stops
                            // at the first match rather than checking the rest of its items.
                            break;
                        }
                    }
                }
            }
        }

        String channelId = ShopNotificationChannel.NEW_SHOP.getChannel().getId();
        Intrinsics.checkNotNullExpressionValue(channelId, "NEW_SHOP.channel.id");
        String string = appContext.getString(R.string.new_shop_available);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.new_shop_available)");
        String string2 = appContext.getString(R.string.take_a_look);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.take_a_look)");
        // The new-shop notice is posted on every run with fixed id 100, whether or not any item or
        // bundle matched.
        NotificationHelper.showNotification(
                appContext,
                channelId,
                100,
                R.drawable.ic_leaks,
                string,
                string2
        );

        Iterator iterator = newItemNames.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            Object[] formatArgs = new Object[]{(String) iterator.next()};
            String channelId2 = ShopNotificationChannel.SHOP_MARKED_ITEM.getChannel().getId();
            Intrinsics.checkNotNullExpressionValue(channelId2, "SHOP_MARKED_ITEM.channel.id");
            String string3 = appContext.getString(R.string.is_in_item_shop, formatArgs);
            Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.stri\u2026s_in_item_shop, itemName)");
            String string4 = appContext.getString(R.string.get_it_now);
            Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.string.get_it_now)");
            NotificationHelper.showNotification(
                    appContext,
                    channelId2,
                    i + 200,
                    R.drawable.ic_shop,
                    string3,
                    string4
            );
            i++;
        }

        // The free-item notice uses fixed id 101 and is posted at most once per run, however many
        // free offers were found.
        if (shopResult.element) {
            String channelId3 = ShopNotificationChannel.FREE_ITEM.getChannel().getId();
            Intrinsics.checkNotNullExpressionValue(channelId3, "FREE_ITEM.channel.id");
            String string5 = appContext.getString(R.string.free_item_in_shop);
            Intrinsics.checkNotNullExpressionValue(string5, "context.getString(R.string.free_item_in_shop)");
            String string6 = appContext.getString(R.string.claim_it_now);
            Intrinsics.checkNotNullExpressionValue(string6, "context.getString(R.string.claim_it_now)");
            NotificationHelper.showNotification(
                    appContext,
                    channelId3,
                    101,
                    R.drawable.ic_shop,
                    string5,
                    string6
            );
        }

        // The conversion truncates to whole days since the epoch, so a time 1.9 days after the
        // epoch is stored as 1.
        long days = TimeUnit.DAYS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        SharedPreferences sharedPrefs = this.prefs;
        // The day and the shop hash are written through two separate edits, each applied
        // asynchronously, before onDone is told the work has finished.
        sharedPrefs.edit().putLong("last_shop_notification", days).apply();
        sharedPrefs.edit().putString("last_shop_uid", shopHash).apply();
        this.onDone.invoke(null);
        return Unit.INSTANCE;
    }
}
