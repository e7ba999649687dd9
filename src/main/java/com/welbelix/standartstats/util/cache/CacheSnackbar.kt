/*
 * A bottom bar that reports a cache refresh: make() finds a host layout above a view, inflates the
 * layout binding, and builds the bar with a callback that shares that binding. When the bar slides
 * in, the callback shows the expanded panel for five seconds and then swaps it for the collapsed
 * progress bar. error() or success() colours and fills that bar, then dismisses after 2.5 seconds.
 * Because the duration is indefinite, that scheduled dismiss is the bar's own way out.
 */
package com.welbelix.standartstats.util.cache

import android.animation.LayoutTransition
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.ColorRes
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback
import com.welbelix.standartstats.R

import databinding.SnackbarCacheRefreshBinding

class CacheSnackbar(parent: ViewGroup, private val binding: SnackbarCacheRefreshBinding, callback: CacheSnackbarCallback): BaseTransientBottomBar<CacheSnackbar>(parent.context, parent, binding.root, callback) {
    init {
        // Clears the padding and margins the base bar puts on its wrapper view, so no inset
        // surrounds the inflated layout.
        getView().apply {
            setPadding(0, 0, 0, 0)
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, 0)
            layoutParams = params
        }
        // With an indefinite duration, the bar leaves only through dismiss(), which setEndStatus
        // posts.
        setDuration(LENGTH_INDEFINITE)
        // CacheSnackbarCallback shows the panel, and Material calls it only when the bar slides in.
        animationMode = ANIMATION_MODE_SLIDE

        // Animates changes to the root's children over 250 ms, such as the expanded panel being
        // hidden.
        val animTransition = LayoutTransition().apply {
            setDuration(250)
        }
        binding.root.layoutTransition = animTransition

    }

    class CacheSnackbarCallback(val binding: SnackbarCacheRefreshBinding): ContentViewCallback {

        /**
         * The delay and duration passed in are ignored. Two separate 5000 ms posts run together:
         * one hides the expanded panel and the other shows the collapsed progress bar.
         */
        override fun animateContentIn(delay: Int, duration: Int) {
            binding.llExpandedContent.run {
                visibility = View.VISIBLE
                postDelayed({ visibility = View.GONE }, EXPANDED_DURATION)
            }
            binding.pbCollapsed.postDelayed({ binding.pbCollapsed.visibility = View.VISIBLE }, EXPANDED_DURATION)
        }

        override fun animateContentOut(delay: Int, duration: Int) {
            binding.pbCollapsed.visibility = View.GONE
        }
    }

    /**
     * Switches the progress bar from indeterminate to full (progress = max) in the given colour,
     * then posts dismiss() after STATUS_DURATION. Visibility is left to the callback's delayed
     * steps.
     */
    private fun setEndStatus(@ColorRes colorId: Int) {
            binding.pbCollapsed.apply {
                setIndicatorColor(this@CacheSnackbar.context.getColor(colorId))
                isIndeterminate = false
                progress = max
            }
            binding.pbCollapsed.postDelayed({ dismiss() }, STATUS_DURATION)
    }

    fun error() {
        setEndStatus(R.color.error)
    }

    fun success() {
        setEndStatus(R.color.success)
    }

    companion object {
        private const val EXPANDED_DURATION = 5000L
        private const val STATUS_DURATION = 2500L

        /**
         * Starts at the view itself and walks up. It returns the first CoordinatorLayout, or a
         * FrameLayout whose id is android.R.id.content. Other FrameLayouts are stored as the
         * fallback, and each overwrites the last, so the outermost one wins. It returns null when
         * none is found.
         */
        private fun findSuitableParent(view: View?): ViewGroup? {
            var current = view
            var fallback: ViewGroup? = null
            do {
                if (current is CoordinatorLayout) {
                    return current
                }
                if (current is FrameLayout) {
                    if (current.getId() == android.R.id.content) {
                        return current
                    } else {
                        fallback = current
                    }
                }

                if (current != null) {
                    // Else, we will loop and crawl up the view hierarchy and try to find a parent
                    val parent = current.parent
                    current = if (parent is View) parent else null
                }
            } while (current != null)
            return fallback
        }

        fun make(view: View): CacheSnackbar {
            val parent = findSuitableParent(view)
                ?: throw IllegalArgumentException(

                    "No suitable parent found from the given view. Please provide a valid view.")

            // Passes the parent only for layout params (attachToParent false) and leaves attaching
            // the view to the bar.
            val binding = SnackbarCacheRefreshBinding.inflate(LayoutInflater.from(view.context), parent, false)
            return CacheSnackbar(parent, binding, CacheSnackbarCallback(binding))
        }

    }
}
