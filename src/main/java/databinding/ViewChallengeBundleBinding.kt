package databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.LinearProgressIndicator

/** View binding of view_challenge_bundle (a bundle row of the challenges list); [variant] is 8. */
class ViewChallengeBundleBinding(
    @JvmField val root: LinearLayout,
    @JvmField val flBundleImage: FrameLayout,
    @JvmField val ivBundleBackground: ShapeableImageView,
    @JvmField val ivBundleImage: ShapeableImageView,
    @JvmField val pbBundleProgress: LinearProgressIndicator,
    @JvmField val tvBundleName: TextView,
    @JvmField val tvBundleProgress: TextView,
    @JvmField val variant: Int,
)
