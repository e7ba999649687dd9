package maptools

import com.squareup.picasso.Picasso
import android.view.View
import com.welbelix.standartstats.ui.map.MapFragment

/**
 * Runs when a map image of [fragment] is in: [kind] 1 follows the before image and loads the after
 * image; any other kind follows the after image and hides the loading row.
 */
class MapLoadCallback(val fragment: MapFragment, val kind: Int) : () -> Unit {
    /** The after image's target, kept here because Picasso holds targets weakly. */
    var afterTarget: MapTarget? = null

    override fun invoke() {
        if (kind == 1) {
            // The after load gets kind 2, so when it finishes it hides the loading row instead of
            // loading again.
            val target = MapTarget(fragment.binding.ivAfter, MapLoadCallback(fragment, 2))
            afterTarget = target
            Picasso.get().load(fragment.selectedAfterMapUrl).into(target)
        } else {
            fragment.binding.llLoading.visibility = View.GONE
        }
    }
}
