package permission

import androidx.activity.result.ActivityResultCallback

/**
 * The answer to the notification permission request of the item screen; nothing waits on it.
 * [kind] tells the uses of this class apart; 24 is this answer.
 */
class NotificationPermissionCallback(val kind: Int) : ActivityResultCallback<Boolean> {
    /**
     * Granted and refused are treated alike; the result is not kept.
     */
    override fun onActivityResult(result: Boolean) {
    }
}
