/*
 * Enqueues a one-time NotificationWorker run that waits for a connected network and runs expedited
 * while quota allows. BootReceiver also calls it directly with its own intent, and the intent may
 * be null.
 */
package com.welbelix.standartstats.util.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import java.util.Collections

class ShopNotificationsReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // Requires a connected network, no content URI triggers
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val builder = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
        builder.setConstraints(constraints)
        // Expedited, falling back to regular work when out of quota
        builder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
        val request = builder.build()

        // The request is enqueued without a unique name, so each call adds a separate request.
        WorkManager.getInstance(context).enqueue(Collections.singletonList(request))
    }
}
