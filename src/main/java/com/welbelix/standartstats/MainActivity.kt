/*
 * Hosts the app's main screen, with a bottom navigation bar wired to the navigation controller. It
 * builds the view binding by hand and starts a bundles cache refresh. It turns on Firebase
 * analytics and crash reporting, and records first-launch timestamps for the rating prompt. For a
 * logged-in account, it refreshes the session only when the configured interval has passed or a
 * forced refresh is flagged. The activity is its own TaskCallback, so refresh results come back to
 * onError. It registers a cache-refresh listener in a shared list in onCreate and removes it again
 * in onDestroy.
 */
package com.welbelix.standartstats

import dialogs.AuthErrorDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.ui.setupWithNavController
import account.auth.AccountStore
import account.auth.AuthError
import account.auth.AuthViewModel
import account.auth.LoginTask
import account.auth.TaskCallback
import account.auth.refreshAccountSession
import databinding.ActivityMainBinding
import app.dispatch.SwitchAction
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.installations.ktx.installations
import com.google.firebase.ktx.Firebase
import com.welbelix.standartstats.util.cache.BundlesCache
import com.welbelix.standartstats.util.cache.CacheManager
import com.welbelix.standartstats.util.cache.CacheSnackbar
import common.CallbackHolder
import helpers.InstallationIdHandler
import app.misc.SettingKey
import app.misc.SettingsHelper
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import listeners.CacheRefreshCallback
import app.response.CacheRefreshSnackbarListener
import app.response.MainDestinationListener
import rating.RatingManager
import routing.NavControllers

@Suppress("unused")
class MainActivity : AppCompatActivity(), TaskCallback {
	override fun onTaskChanged(task: LoginTask) {}

	/**
	 * Shows the error dialog only when both an error and a throwable are present, but always shows
	 * a snackbar: the refreshed text when throwable is null, otherwise the refresh-error text. It
	 * reads binding, so it must not run before onCreate has assigned it.
	 */
	override fun onError(error: AuthError?, throwable: Throwable?) {
		if (error != null && throwable != null) {
			AuthErrorDialog.showErrorDialog(this, error, throwable)
		}

		@StringRes val message = if (throwable == null) R.string.data_refreshed else R.string.data_refresh_error
		val text = getString(message)
		Snackbar.make(
			binding.clSnackbar,
			text,
			Snackbar.LENGTH_SHORT
		).show()
	}

	/**
	 * Assigned in onCreate; reading any of these lateinit fields earlier throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var binding: ActivityMainBinding
	lateinit var navController: NavController

	lateinit var cacheRefreshSnackbar: CacheSnackbar
	lateinit var offlineSnackbar: Snackbar

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Inflated without a parent, then each required child is looked up by ID; a missing one
		// throws NullPointerException naming the resource.
		val view = layoutInflater.inflate(R.layout.activity_main, null, false)
		val clCacheSnackbar = ViewBindings.findChildViewById(view, R.id.cl_cache_snackbar) as CoordinatorLayout?
			?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.cl_cache_snackbar)))
		val clSnackbar = ViewBindings.findChildViewById(view, R.id.cl_snackbar) as CoordinatorLayout?
			?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.cl_snackbar)))
		val container = ViewBindings.findChildViewById(view, R.id.container) as ConstraintLayout?
			?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.container)))
		val navView = ViewBindings.findChildViewById(view, R.id.nav_view) as BottomNavigationView?
			?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.nav_view)))
		binding = ActivityMainBinding(view as FrameLayout, clCacheSnackbar, clSnackbar, container, navView, 8)
		setContentView(binding.root)
		navController = NavControllers.findNavController(this)
		val bottomNavigation = binding.navView as BottomNavigationView
		bottomNavigation.setupWithNavController(navController)
		cacheRefreshSnackbar = CacheSnackbar.make(binding.clCacheSnackbar)
		// Added to a list shared by every CacheManager; onDestroy removes it so the list does not
		// keep this activity alive.
		CacheManager.cacheRefreshListeners.add(CacheRefreshSnackbarListener(this))
		val appContext = applicationContext
		CallbackHolder.setCallback(null)
		CacheManager<BundlesCache>(appContext, CacheManager.CacheType.BUNDLES_CACHE)
			.refreshCache(false, CacheRefreshCallback(appContext))

		Firebase.analytics.setAnalyticsCollectionEnabled(true)

		Firebase.crashlytics.setCrashlyticsCollectionEnabled(true)

		Firebase.installations.id.addOnSuccessListener(InstallationIdHandler)

		// Reset on every onCreate, including re-creation after a configuration change.
		RatingManager.visitCount = 0
		val ratingPreferences = getSharedPreferences("rating", Context.MODE_PRIVATE)
		RatingManager.ratingSharedPref = ratingPreferences
		// First launch: remember the install time for the rating prompt
		if (ratingPreferences.getLong("download_date", -1L) == -1L) {
			// Stored in seconds, not milliseconds: 1_700_000_000_123 ms becomes 1_700_000_000.
			// Both the install time and the last prompt time start at this same value.
			val now = System.currentTimeMillis() / 1000
			RatingManager.ratingSharedPref.edit()
				.putLong("download_date", now)
				.putLong("last_asked_to_rate", now)
				.putBoolean("never_ask_again_to_rate", false)
				.apply()
		}
		CallbackHolder.setCallback(SwitchAction(8, this))

		val accountRepository = AccountStore(this)

		if (accountRepository.isLoggedIn()) {
			// The session is refreshed by default; it is skipped only when a previous refresh
			// exists and is recent enough.
			var shouldRefresh = true
			if (accountRepository.hasRefreshedBefore()) {
				val userPreferences =
					accountRepository.preferences
				// Converts the seconds since last_refresh to whole hours, truncating: 7_199 s
				// gives 1 hour. A missing last_refresh reads as 0, which gives a huge value and
				// forces a refresh.
				val hoursElapsed = TimeUnit.HOURS.convert(
					System.currentTimeMillis() / 1000 - userPreferences.getLong("last_refresh", 0L),
					TimeUnit.SECONDS
				)
				val settingKey = SettingKey.DATA_REFRESH_INTERVAL
				val settingsCache = SettingsHelper.cache
				// Cached setting value, otherwise read from the settings preferences
				val refreshInterval: Int = if (settingsCache.containsKey(settingKey.key)) {
					(settingsCache[settingKey.key] ?: settingKey.defaultValue) as Int
				} else {
					val settingsContext = accountRepository.context
					if (settingsContext == null) {
						Log.w(
							"Settings Helper",
							"Using default value for key " + settingKey.key + " because context is null."
						)
						settingKey.defaultValue as Int
					} else {
						val settings = settingsContext.getSharedPreferences("settings", Context.MODE_PRIVATE)
						val key = settingKey.key
						// Caches the stored value, or the default, so later reads of this key skip
						// SharedPreferences.
						settingsCache[key] = settings.getInt(settingKey.key, settingKey.defaultValue as Int)
						settingsCache[settingKey.key] as Int
					}
				}

				// The check is inclusive. With an interval of 24, an elapsed time of 24 hours
				// skips the refresh and 25 hours refreshes. force_refresh set to true refreshes
				// regardless of the interval.
				if (hoursElapsed <= refreshInterval && !userPreferences.getBoolean("force_refresh", false)) {
					shouldRefresh = false
				}
			}
			if (shouldRefresh) {
				// Passing this as the callback routes the outcome to onTaskChanged and onError.
				val viewModel = AuthViewModel(accountRepository,
					accountRepository.preferences, this
				)
				// The refresh runs asynchronously; onCreate continues without waiting for it.
				viewModel.viewModelScope.launch {
					viewModel.refreshAccountSession()
				}
			}
		}

		// Created here but not shown. LENGTH_INDEFINITE keeps it visible until code dismisses it.
		offlineSnackbar = Snackbar.make(
			binding.clSnackbar,
			getString(R.string.offline),
			Snackbar.LENGTH_INDEFINITE
		)
		navController.addOnDestinationChangedListener(MainDestinationListener(this))
	}

	override fun onDestroy() {
		// Matches by reference, so listeners registered by other MainActivity instances stay in
		// the list.
		CacheManager.cacheRefreshListeners.removeAll { it is CacheRefreshSnackbarListener && it.activity === this }
		super.onDestroy()
	}
}
