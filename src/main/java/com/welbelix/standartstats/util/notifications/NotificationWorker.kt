package com.welbelix.standartstats.util.notifications

import android.content.Context
import androidx.work.WorkerParameters
import auth.AuthHeaders
import f4.q_2
import i7.a_2
import app.misc.NetworkHelper
import s.i_2
import s.k_2
import s.l_2
import app.notify.shop.ShopResponseHandler

class NotificationWorker(context: Context, workerParams: WorkerParameters) : q_2(context, workerParams) {
    override fun d(): a_2 {
        // Future that the shop request callbacks complete
        val completer = i_2()
        completer.c = l_2()
        // The callbacks below complete this future, so the worker's result arrives asynchronously.
        val future = k_2(completer)
        completer.b = future
        completer.a = AuthHeaders::class.java
        try {
            val context = y
            // Each request failure is routed into the future, so the work ends with that
            // exception.
            val onFailure = { e: Exception -> completer.b.z.j(e) }
            val preferences = context.getSharedPreferences("notifications", Context.MODE_PRIVATE)

            // The shop cache is kept while other responses are cleared, so the shop request can
            // still be compared against it.
            NetworkHelper.clearHttpCache(context, keepShopCache = true)
            NetworkHelper.requestAsync(
                context,
                "https://fortnite-api.com/v2/shop/br/combined?language=${NetworkHelper.getDeviceLanguage()}",
                null,
                { preferences.getLong("last_shop_notification", 0L) },
                { onFailure(it) },
                ShopResponseHandler(context, this, preferences, onFailure)
            )

            completer.a = Unit
        } catch (e: Exception) {
            // A synchronous throw fails the future directly, so the caller never waits forever.
            future.z.j(e)
        }
        return future
    }
}
