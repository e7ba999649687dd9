/*
 * WorkManager worker that fetches the combined shop listing in the device language and completes
 * its future from the request callbacks. Cached HTTP responses are cleared first, except the shop
 * cache. Errors from the request fail the future, and the response handler marks success through
 * the done callback.
 */
package com.welbelix.standartstats.util.notifications

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.dispatch.SwitchLambda
import app.misc.NetworkHelper
import app.notify.shop.ShopResponseHandler
import com.google.common.util.concurrent.ListenableFuture

class NotificationWorker(context: Context, workerParams: WorkerParameters) : ListenableWorker(context, workerParams) {
    /**
     * The final string only labels the future for debugging.
     */
    override fun startWork(): ListenableFuture<Result> = CallbackToFutureAdapter.getFuture { completer ->
        try {
            val context = applicationContext
            val onFailure = { e: Throwable -> completer.setException(e) }
            val onDone = { _: Any? -> completer.set(Result.success()) }
            val preferences = context.getSharedPreferences("notifications", Context.MODE_PRIVATE)

            NetworkHelper.clearHttpCache(context, keepShopCache = true)
            NetworkHelper.requestAsync(
                context,
                "https://fortnite-api.com/v2/shop/br/combined?language=${NetworkHelper.getDeviceLanguage()}",
                null,
                { SwitchLambda(13, preferences).invoke(it) },
                { onFailure(it) },
                ShopResponseHandler(context, this, preferences, onDone)
            )
        } catch (e: Exception) {
            // Catches exceptions thrown while setting up the request, so the future fails instead
            // of staying pending.
            completer.setException(e)
        }
        "shop notification"
    }
}
