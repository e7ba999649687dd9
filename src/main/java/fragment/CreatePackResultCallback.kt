package fragment

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import app.stickers.StickerPackAdapter
import intents.StickerPackRequest
import com.welbelix.standartstats.ui.stickers.StickersFragment

/**
 * The create-pack screen's answer: once a pack was made, the list is reloaded and the messaging app
 * is asked to add the pack through [launcher]. [kind] tells the uses of this class apart; 21 is this
 * answer.
 */
class CreatePackResultCallback(
    val fragment: StickersFragment,
    val kind: Int,
    val launcher: ActivityResultLauncher<Intent>,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val data = result.data
        // A cancelled answer, or one without data, changes nothing.
        if (result.resultCode != Activity.RESULT_OK || data == null) return
        (fragment.binding.rvStickerpacks.adapter as StickerPackAdapter?)?.loadPacks()
        // Without both an id and a name the add request is not sent. The list has already been
        // reloaded by then.
        val identifier = data.getStringExtra("sticker_pack_id") ?: return
        val name = data.getStringExtra("sticker_pack_name") ?: return
        StickerPackRequest.launch(fragment.requireContext(), launcher, identifier, name)
    }
}
