/*
 * Wraps an inflated activity_challenge layout, whose root must be a LinearLayout, and finds its
 * toolbar, bundle header views and both lists once, while the binding is being built. Instances
 * come only from inflate, which inflates without a parent, so root stays unattached until the
 * caller attaches it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.welbelix.standartstats.R

/** View binding of activity_challenge (one bundle's challenges). */
class ActivityChallengeBinding private constructor(val root: LinearLayout) {
    /**
     * Each property initialiser runs in declaration order, after root is set. The declared types
     * are non-null, so Kotlin's check on findViewById's result fails here, at construction, if an
     * id is absent from the layout.
     */
    val tbChallenges: Toolbar = root.findViewById(R.id.tb_challenges)
    val flBundleImage: View = root.findViewById(R.id.fl_bundle_image)
    val ivBundleBackground: ImageView = root.findViewById(R.id.iv_bundle_background)
    val ivBundleIcon: ImageView = root.findViewById(R.id.iv_bundle_icon)
    val tvBundleName: TextView = root.findViewById(R.id.tv_bundle_name)
    val rvChallenges: RecyclerView = root.findViewById(R.id.rv_challenges)
    val tvRewards: TextView = root.findViewById(R.id.tv_rewards)
    val rvRewards: RecyclerView = root.findViewById(R.id.rv_rewards)

    companion object {
        // The cast throws ClassCastException if the layout's root element is not a LinearLayout.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityChallengeBinding =
            ActivityChallengeBinding(inflater.inflate(R.layout.activity_challenge, null, false) as LinearLayout)
    }
}
