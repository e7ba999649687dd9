package imaging

import android.app.Activity
import androidx.activity.result.ActivityResultCallback
import app.misc.ImageSaver

/**
 * The answer to the storage permission request: once granted, the image waiting in [ImageSaver]
 * is saved. [kind] tells the uses of this class apart; 4 is this answer.
 */
class PermissionCallback(val kind: Int, val activity: Activity) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        // A refusal is dropped without any message. Only a grant starts the save.
        if (result) ImageSaver.saveOrDownloadImage(activity)
    }
}
