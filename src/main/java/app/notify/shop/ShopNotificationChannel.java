/*
 * Declares the three notification channels for shop alerts, one per kind of notice, each built
 * once with an id, a display name and default importance. ShopNotificationCallback reads the
 * channel ids from here when posting.
 */
package app.notify.shop;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public enum ShopNotificationChannel {
    SHOP_MARKED_ITEM(new NotificationChannel(
            "shop_marked_item",
            "A marked item is in the shop",
            NotificationManager.IMPORTANCE_DEFAULT
    )),
    FREE_ITEM(new NotificationChannel(
            "free_item",
            "A free item is available.",
            NotificationManager.IMPORTANCE_DEFAULT
    )),
    NEW_SHOP(new NotificationChannel(
            "new_shop",
            "A new shop is available.",
            NotificationManager.IMPORTANCE_DEFAULT
    ));

    /**
     * The NotificationChannel object is created once per constant and shared by every caller of
     * getChannel.
     */
    private final NotificationChannel channel;

    ShopNotificationChannel(NotificationChannel channel) {
        this.channel = channel;
    }

    public final NotificationChannel getChannel() {
        return this.channel;
    }
}
