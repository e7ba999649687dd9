package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The app's fragment: screens build their view in the two-argument [onCreateView] (or
 * [createView]) and may run work on the UI thread or in the background with the helpers below.
 */
open class FragmentBase : Fragment() {
    /**
     * Both overloads drop savedInstanceState. A screen that needs it must override this
     * three-argument version.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateView(inflater, container)

    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? = createView(inflater, container)

    /** Builds the view; the default builds none. */
    open fun createView(inflater: LayoutInflater, group: ViewGroup?): View? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }

    open fun onViewCreated(view: View) {}

    /** Runs [action] on the UI thread while the fragment is attached. */
    fun uiThread(action: () -> Unit) {
        // When detached, activity is null and action is dropped, not queued.
        activity?.runOnUiThread(action)
    }

    /** Runs [action] off the UI thread for as long as the fragment lives. */
    fun launchBg(action: suspend () -> Unit) {
        // lifecycleScope follows the fragment, not its view, so action may still run after
        // onDestroyView and is cancelled on destroy.
        lifecycleScope.launch(Dispatchers.IO) { action() }
    }
}
