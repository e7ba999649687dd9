package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.LinearProgressIndicator

/** View binding of view_challenge (one challenge row of ChallengeActivity). */
class ViewChallengeBinding(
    @JvmField val root: LinearLayout,
    @JvmField val ivMoreInfo: ImageView,
    @JvmField val llRewardXp: LinearLayout,
    @JvmField val pbChallengeProgress: LinearProgressIndicator,
    @JvmField val rvRewards: RecyclerView,
    @JvmField val tvChallengeDescription: TextView,
    @JvmField val tvChallengeProgress: TextView,
    @JvmField val tvChallengeStage: TextView,
    @JvmField val tvRewardXp: TextView,
)
