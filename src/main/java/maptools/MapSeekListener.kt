package maptools

import android.widget.SeekBar
import com.welbelix.standartstats.ui.map.MapFragment

/**
 * The divider of the map compare screen: the seek bar's progress, in pixels from the left, is the
 * width of the before image's container and the position of the divider line.
 */
class MapSeekListener(val fragment: MapFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val binding = fragment.binding
        binding.flBeforeContainer.layoutParams.width = progress
        // Changing layoutParams alone is not applied until the next layout pass, which this asks
        // for.
        binding.flBeforeContainer.requestLayout()
        // Centres the divider on the progress: a 20 px wide divider at progress 300 moves to 290.
        binding.ivProgressDivider.translationX = progress - binding.ivProgressDivider.width / 2f
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
