package com.welbelix.standartstats.util.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import f4.d_2
import f4.t_2
import g4.f0_2
import java.util.Collections

class ShopNotificationsReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // Requires a connected network, no content URI triggers
        val constraints = d_2(2, false, false, false, false, -1L, -1L, emptySet())
        val builder = t_2(NotificationWorker::class.java)
        val workSpec = builder.b
        workSpec.j = constraints
        // Expedited, falling back to regular work when out of quota
        workSpec.q = true
        workSpec.r = 1
        val request = builder.a()

        // Every broadcast enqueues a new request, because unique-work naming is not used here.
        f0_2.f1(context).e1(Collections.singletonList(request))
    }
}
