package mapview

import android.view.View
import com.welbelix.standartstats.ui.map.MapFragment
import kotlin.jvm.internal.Lambda
import maptools.MapLoadCallback

/**
 * Called (old value, new value) when a patch is chosen in a dropdown of the map compare screen:
 * [side] 0 reloads the before image, 1 the after image.
 */
class MapSelectionListener(val fragment: MapFragment, val side: Int) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    /** The load of the after image, kept here because Picasso holds its target weakly. */
    var afterLoad: MapLoadCallback? = null

    override fun invoke(oldValue: Any?, newValue: Any?): Any? {
        if (side == 0) {
            fragment.loadBeforeImage()
        } else {
            fragment.binding.llLoading.visibility = View.VISIBLE
            // Stored in afterLoad before it starts, so Picasso's weak hold on the target cannot
            // lose it mid-load.
            val load = MapLoadCallback(fragment, 1)
            afterLoad = load
            load.invoke()
        }
        // Unit only fills the return value the function type needs.
        return Unit
    }
}
