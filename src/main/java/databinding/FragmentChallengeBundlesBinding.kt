/*
 * Wraps fragment_challenge_bundles and finds its bundle list and loading view once, when inflate
 * builds the binding.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.welbelix.standartstats.R

/** View binding of fragment_challenge_bundles (the challenges tab). */
class FragmentChallengeBundlesBinding private constructor(val root: FrameLayout) {
    val recyclerView: RecyclerView = root.findViewById(R.id.rv_challenge_bundles)
    val loadingView: View = root.findViewById(R.id.ll_loading)

    companion object {
        // attachToParent goes straight to the inflater. When it is true and parent is non-null,
        // the inflater returns parent, so the FrameLayout cast and both lookups then apply to
        // parent rather than to the layout's own root.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentChallengeBundlesBinding =
            FragmentChallengeBundlesBinding(inflater.inflate(R.layout.fragment_challenge_bundles, parent, attachToParent) as FrameLayout)
    }
}
