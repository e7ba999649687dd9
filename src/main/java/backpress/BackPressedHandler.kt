package backpress

import android.app.Activity
import androidx.activity.OnBackPressedCallback

/** Back press handling of an activity; [kind] 2 is the item screen; any other kind finishes the activity. */
class BackPressedHandler(val activity: Activity, val kind: Int) : OnBackPressedCallback(true) {
    /**
     * The callback is created enabled, so it replaces default back handling. Kind 2 needs an
     * ItemViewActivity or the cast fails.
     */
    override fun handleOnBackPressed() {
        // 2 is the item screen, which stops its preview videos before it finishes.
        if (kind == 2) (activity as com.welbelix.standartstats.ItemViewActivity).onFinish() else activity.finish()
    }
}
