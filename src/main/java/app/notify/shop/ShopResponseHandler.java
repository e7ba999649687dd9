/*
 * Parses a shop JSON response, finds which offered items the user is subscribed to and whether any
 * free offer is worth flagging, then hands off to a bundle-cache refresh. Featured, daily and
 * vote-winner entries are gathered into one list in that order, and any missing section counts as
 * empty. The collected names, free flag, shop hash and completion callback go into a
 * ShopNotificationCallback, which posts the notices once the refresh supplies bundles. Any failure
 * is rethrown unchecked from invoke.
 */
package app.notify.shop;

import common.SubscribedItems;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Unit;

import com.welbelix.standartstats.util.cache.CacheManager;
import com.welbelix.standartstats.util.notifications.NotificationWorker;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;

import org.json.JSONArray;
import org.json.JSONObject;

import account.auth.AccountStore;

import kotlin.jvm.functions.Function1;


import json.JsonUtils;

public final class ShopResponseHandler extends Lambda implements Function1 {
    public final Context appContext;
    public final NotificationWorker notificationWorker;
    public final SharedPreferences prefs;
    public final Function1 onLoaded;

    public ShopResponseHandler(Context context, NotificationWorker worker, SharedPreferences preferences, Function1 onLoaded) {
        super(1);
        this.appContext = context;
        this.notificationWorker = worker;
        this.prefs = preferences;
        this.onLoaded = onLoaded;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            JSONObject json = (JSONObject) obj;
            Intrinsics.checkNotNullParameter(json, "json");
            // The account store decides later whether a zero-price offer still counts as free for
            // this user.
            AccountStore account = new AccountStore(this.appContext);
            LinkedHashSet itemNames = new LinkedHashSet();
            // The flag starts false and only ever flips to true, so one qualifying offer is enough
            // to trigger the free-item notice.
            BooleanRef shopState = new BooleanRef();
            Object dataObj = JsonUtils.hasValue(json, "data") ? json.get("data") : null;
            JSONObject dataJson = dataObj instanceof JSONObject ? (JSONObject) dataObj : null;
            // A response with no "data" object is treated as an empty shop rather than failing, so
            // only the new-shop notice and the hash save follow.
            if (dataJson == null) {
                dataJson = new JSONObject();
            }
            Object hashObj = JsonUtils.hasValue(dataJson, "hash") ? dataJson.get("hash") : null;
            String hash = hashObj instanceof String ? (String) hashObj : null;
            if (hash == null) {
                // Without a hash a random string is used instead, so the stored last_shop_uid
                // differs from every earlier one.
                hash = String.valueOf(Math.random());
            }

            // Featured
            ArrayList entries = new ArrayList();
            Object featuredObj = JsonUtils.hasValue(dataJson, "featured") ? dataJson.get("featured") : null;
            JSONObject featuredJson = featuredObj instanceof JSONObject ? (JSONObject) featuredObj : null;
            JSONArray featuredArray = null;
            if (featuredJson != null) {
                Object featuredEntriesObj = JsonUtils.hasValue(featuredJson, "entries") ? featuredJson.get("entries") : null;
                JSONArray arr = featuredEntriesObj instanceof JSONArray ? (JSONArray) featuredEntriesObj : null;
                if (arr != null) {
                    featuredArray = arr;
                }
            }
            if (featuredArray == null) featuredArray = new JSONArray();

            int size = featuredArray.length();
            // getJSONObject throws if an entry is not an object, which aborts the whole response
            // through the catch below.
            for (int i = 0; i < size; i++) {
                entries.add(featuredArray.getJSONObject(i));
            }

            // Daily
            Object dailyObj = dataJson.has("daily") && !dataJson.isNull("daily") ? dataJson.get("daily") : null;
            JSONObject dailyJson = dailyObj instanceof JSONObject ? (JSONObject) dailyObj : null;
            JSONArray dailyArray = null;
            if (dailyJson != null) {
                Object dailyEntriesObj = dailyJson.has("entries") && !dailyJson.isNull("entries") ? dailyJson.get("entries") : null;
                JSONArray arr = dailyEntriesObj instanceof JSONArray ? (JSONArray) dailyEntriesObj : null;
                if (arr != null) {
                    dailyArray = arr;
                }
            }
            if (dailyArray == null) dailyArray = new JSONArray();

            size = dailyArray.length();
            for (int i = 0; i < size; i++) {
                entries.add(dailyArray.getJSONObject(i));
            }

            // Vote Winners
            Object voteObj = dataJson.has("voteWinners") && !dataJson.isNull("voteWinners") ? dataJson.get("voteWinners") : null;
            JSONObject voteJson = voteObj instanceof JSONObject ? (JSONObject) voteObj : null;
            JSONArray voteArray = null;
            if (voteJson != null) {
                Object voteEntriesObj = voteJson.has("entries") && !voteJson.isNull("entries") ? voteJson.get("entries") : null;
                JSONArray arr = voteEntriesObj instanceof JSONArray ? (JSONArray) voteEntriesObj : null;
                if (arr != null) {
                    voteArray = arr;
                }
            }
            if (voteArray == null) voteArray = new JSONArray();

            size = voteArray.length();
            for (int i = 0; i < size; i++) {
                entries.add(voteArray.getJSONObject(i));
            }

            Iterator entriesIter = entries.iterator();
            while (entriesIter.hasNext()) {
                JSONObject offerJson = (JSONObject) entriesIter.next();
                Intrinsics.checkNotNullExpressionValue(offerJson, "offerJson");

                // Resolve items
                Object itemsObj = offerJson.has("items") && !offerJson.isNull("items") ? offerJson.get("items") : null;
                JSONArray itemsArray = itemsObj instanceof JSONArray ? (JSONArray) itemsObj : null;
                // An offer with no items array is skipped entirely, including its price check, so
                // it can never set the free flag.
                if (itemsArray == null) continue;

                ArrayList offerItems = new ArrayList();
                int itemsSize = itemsArray.length();
                for (int j = 0; j < itemsSize; j++) {
                    JSONObject itemJson = itemsArray.getJSONObject(j);
                    Intrinsics.checkNotNullExpressionValue(itemJson, "itemJson");

                    Object idObj = itemJson.has("id") && !itemJson.isNull("id") ? itemJson.get("id") : null;
                    String itemId = idObj instanceof String ? (String) idObj : null;
                    if (itemId == null) continue;

                    Object nameObj = itemJson.has("name") && !itemJson.isNull("name") ? itemJson.get("name") : null;
                    String itemName = nameObj instanceof String ? (String) nameObj : null;
                    // An item missing either its id or its name is left out of both the name set
                    // and offerItems.
                    if (itemName == null) continue;

                    // Subscribed ids are compared in lower case with a root locale, so an id
                    // "Sword_01" matches a stored "sword_01".
                    if (SubscribedItems.getSubscribedIds(this.appContext).contains(itemId.toLowerCase(Locale.ROOT))) {
                        itemNames.add(itemName);
                    }
                    // Every item with an id and a name is recorded for the free check, whether or
                    // not the user subscribes to it.
                    offerItems.add(itemId);
                }

                // Check free item; with a stored account it only counts if the account lacks one of its items
                Object priceObj = offerJson.has("finalPrice") && !offerJson.isNull("finalPrice") ? offerJson.get("finalPrice") : null;
                // Only a price held as an Integer is considered, so a zero parsed as another
                // number type never counts as free.
                Integer price = priceObj instanceof Integer ? (Integer) priceObj : null;
                if (price != null && price == 0) {
                    boolean isFree = false;
                    // With a stored account, an offer for items [a, b] counts as free only if the
                    // account lacks a or b, so owning both leaves the flag unchanged and an offer
                    // with no usable items never counts. Without an account any zero-price offer
                    // counts.
                    if (account.hasStoredAccount()) {
                        if (offerItems.isEmpty()) {
                            isFree = false;
                        } else {
                            Iterator itemIter = offerItems.iterator();
                            while (itemIter.hasNext()) {
                                String itemId = (String) itemIter.next();
                                if (!account.requireAccount().hasItem(itemId)) {
                                    isFree = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        isFree = true;
                    }
                    if (isFree) {
                        shopState.element = true;
                    }
                }
            }

            // Notifications are posted only from inside ShopNotificationCallback, after
            // refreshCache returns the bundle data, and not here.
            new CacheManager(
                    this.appContext,
                    CacheManager.CacheType.BUNDLES_CACHE,
                    null
            ).refreshCache(true, new ShopNotificationCallback(
                    itemNames,
                    this.notificationWorker,
                    this.appContext,
                    shopState,
                    this.prefs,
                    hash,
                    this.onLoaded));

            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Checked exceptions such as JSON parse errors leave invoke unchanged, since Function1
            // cannot declare them.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked JSON errors without declaring them on invoke
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked at run time, so the original throwable is
        // thrown as is; the RuntimeException return type only lets the caller write "throw" so
        // that branch ends.
        throw (T) thrown;
    }
}
