package app.dispatch

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.tasks.LoadTask
import com.welbelix.standartstats.ItemViewActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import json.JsonUtils
import kotlin.jvm.internal.Lambda
import connection.ConnectionErrorHelper
import org.json.JSONObject

/** Runs one of several small functions, selected by [kind], on [target]. */
class SwitchAction(@JvmField val kind: Int, @JvmField val target: Any?) : Lambda<Any?>(0), () -> Any? {

    fun runSideEffect() {
        when (kind) {
            // target must be an ItemViewActivity for kind 7 and a Context for kind 8.
            7 -> {
                val activity = target as ItemViewActivity
                // Posting runs the task later on the main looper instead of synchronously here.
                Handler(Looper.getMainLooper()).post(
                    LoadTask(26, activity)
                )
            }

            8 -> {
                // Any failure, including a message that is not JSON, is swallowed, so nothing is
                // shown and nothing is stored.
                try {
                    val message = FirebaseRemoteConfig.getInstance().getString("message")
                    // The literal string "null" is treated as no message.
                    if (message != "null") {
                        val json = JSONObject(message)
                        val messageId = (if (JsonUtils.hasKey(json, "id")) json.get("id") else null) as? String
                        val title = (if (JsonUtils.hasKey(json, "title")) json.get("title") else null) as? String
                        val content = (if (JsonUtils.hasKey(json, "content")) json.get("content") else null) as? String

                        // A notification needs all three fields present and of type String. Any
                        // other shape is silently ignored.
                        if (messageId != null && title != null && content != null) {
                            val context = target as Context
                            // Get the latest message ID we've shown
                            val prefs = context
                                .getSharedPreferences("messages", Context.MODE_PRIVATE)
                            // Only the last shown id is kept, so an older message that comes back
                            // after a newer one is shown again. The id is stored before the
                            // notification is shown, so a failing show is not retried.
                            val latestMessageId = prefs.getString("latest_message_id", null)

                            // Only show if this is a new message
                            if (latestMessageId != messageId) {
                                // Save this as the latest message ID
                                prefs.edit().putString("latest_message_id", messageId).apply()

                                // Create the notification
                                ConnectionErrorHelper.showNotification(context, title, content)
                            }
                        }
                    }
                } catch (_: Throwable) {
                }
            }
        }
    }

    /**
     * Kinds 7 and 8 delegate to runSideEffect, which switches on kind again.
     */
    override fun invoke(): Any? = when (kind) {
        // Any kind other than 7 or 8 throws here, though runSideEffect itself ignores such kinds.
        7 -> {
            runSideEffect()
            Unit
        }

        8 -> {
            runSideEffect()
            Unit
        }

        else -> throw IllegalArgumentException("kind $kind")
    }
}
