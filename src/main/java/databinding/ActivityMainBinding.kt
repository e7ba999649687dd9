package databinding

import android.view.View
import android.widget.FrameLayout

/** View binding of activity_main; [kind] 8 is the only layout it serves. */
class ActivityMainBinding(
    @JvmField val root: FrameLayout,
    @JvmField val clCacheSnackbar: View,
    @JvmField val clSnackbar: View,
    @JvmField val container: View,
    @JvmField val navView: View,
    @JvmField val kind: Int,
)
