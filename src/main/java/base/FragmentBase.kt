package base

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The app's fragment: screens build their view in the two-argument [onCreateView] (or [w]) and
 * may use the short helpers below, some under the names the shrinker gave them.
 */
open class FragmentBase : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateView(inflater, container)

    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? = w(inflater, container)

    /** Builds the view; the default builds none. */
    open fun w(inflater: LayoutInflater, group: ViewGroup?): View? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }

    open fun onViewCreated(view: View) {}

    fun layoutInflater(): LayoutInflater = layoutInflater

    fun activity(): FragmentActivity? = activity

    /** Runs [action] on the UI thread while the fragment is attached. */
    fun uiThread(action: () -> Unit) {
        activity?.runOnUiThread(action)
    }

    /** Runs [action] off the UI thread for as long as the fragment lives. */
    fun launchBg(action: suspend () -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) { action() }
    }

    fun I(): Context = requireContext()

    fun H(): FragmentActivity = requireActivity()

    fun N(intent: Intent) = startActivity(intent)

    fun i(): LayoutInflater = layoutInflater

    fun n(@StringRes id: Int): String = getString(id)

    fun m(): Resources = resources

    fun d(): FragmentActivity? = activity

    fun g(): Context? = context
}
