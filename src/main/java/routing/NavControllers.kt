/*
 * Returns the NavController of the NavHostFragment in the activity's nav_host_fragment_container;
 * the cast throws when that fragment is absent or of another type.
 */
package routing

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.welbelix.standartstats.R

/** Finds an activity's navigation, hosted in its view `nav_host_fragment_container`. */
object NavControllers {
    @JvmStatic
    fun findNavController(activity: FragmentActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment).navController
}
