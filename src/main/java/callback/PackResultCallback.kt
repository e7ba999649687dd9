package callback

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.stickers.StickerPackAdapter
import com.welbelix.standartstats.ui.stickers.StickersFragment

/**
 * The messaging app's answer to adding a pack: the list is reloaded so each row shows whether its
 * pack is now added. [kind] tells the uses of this class apart; 3 is this answer.
 */
class PackResultCallback(val kind: Int, val fragment: StickersFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        (fragment.binding.rvStickerpacks.adapter as StickerPackAdapter?)?.loadPacks()
    }
}
