package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.android.material.textfield.TextInputLayout

/**
 * View binding of fragment_map (the map compare screen); the patch fields tl_after_patch and
 * tl_before_patch are [afterMapInput] and [beforeMapInput].
 */
class FragmentMapBinding(
    val root: FrameLayout,
    val flBeforeContainer: FrameLayout,
    val ivAfter: SubsamplingScaleImageView,
    val ivBefore: SubsamplingScaleImageView,
    val ivProgressDivider: ImageView,
    val llLoading: LinearLayout,
    val sbMorphProgress: SeekBar,
    val afterMapInput: TextInputLayout,
    val beforeMapInput: TextInputLayout,
)
