/*
 * Sets up process-wide state at launch: stores the application context, applies dynamic colours to
 * activities when the MATERIAL_YOU setting is on, creates one notification channel per
 * ShopNotificationChannel entry, initializes ScheduleHelper, records the files directory path if
 * none is set yet, then starts NetworkHelper.
 */
package com.welbelix.standartstats

import android.annotation.SuppressLint
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import com.google.android.material.color.DynamicColors
import util.InternalFiles
import app.misc.NetworkHelper
import app.misc.SettingKey
import app.misc.SettingsHelper
import app.notify.shop.ShopNotificationChannel
import schedule.ScheduleHelper

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext

        val isUsingMaterialYou: Boolean = SettingsHelper.getSetting(SettingKey.MATERIAL_YOU, applicationContext)

        if (isUsingMaterialYou) {
            DynamicColors.applyToActivitiesIfAvailable(this)
        }

        val notificationManager =
            applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // вот тут все каналы создаем
        ShopNotificationChannel.entries.forEach { channelEnum ->
            notificationManager.createNotificationChannel(channelEnum.getChannel())
        }

        ScheduleHelper.initialize(applicationContext)

        // Remember the files directory path once
        if (InternalFiles.internalPath == null) InternalFiles.internalPath = applicationContext?.filesDir.toString()

        NetworkHelper.start(this, false)
    }

    companion object {
        /**
         * Holds the application context rather than an activity, so the static reference lives as
         * long as the process; it is null until onCreate runs.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var appContext: Context? = null
    }
}
