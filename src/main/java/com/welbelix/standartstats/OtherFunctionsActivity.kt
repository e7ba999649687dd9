/*
 * Shows a screen with a toolbar and a navigation host, and opens the destination passed in the
 * "destination" int extra. When ImageSaver reports legacy storage, the activity registers a
 * permission launcher into ImageSaver during construction. Toolbar clicks and back presses are
 * handed to dedicated handlers.
 */
package com.welbelix.standartstats

import androidx.activity.result.contract.ActivityResultContracts
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import backpress.BackPressedHandler
import androidx.viewbinding.ViewBindings
import listeners.ScreenClickListener
import databinding.ActivityOtherFunctionsBinding
import imaging.PermissionCallback
import app.misc.ImageSaver
import routing.NavControllers

class OtherFunctionsActivity : AppCompatActivity() {
	/**
	 * registerForActivityResult must be called before the activity reaches STARTED, so it runs at
	 * construction. The launcher is stored in the shared ImageSaver, and each new instance
	 * replaces the previous one.
	 */
	init {
		if (ImageSaver.isLegacyStorage) {
			ImageSaver.launcher = registerForActivityResult(
				ActivityResultContracts.RequestPermission(),
				PermissionCallback(4, this)
			)
		}
	}

	lateinit var binding: ActivityOtherFunctionsBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val view = layoutInflater.inflate(R.layout.activity_other_functions, null, false)
		val toolbar = ViewBindings.findChildViewById(view, R.id.tb_other_functions) as Toolbar?
			?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tb_other_functions)))
		// The layout root is expected to be a ConstraintLayout; any other root type throws
		// ClassCastException here.
		val layout = view as ConstraintLayout
		binding = ActivityOtherFunctionsBinding(layout, toolbar)
		setContentView(layout)
		setSupportActionBar(binding.toolbar)

		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.show()

		binding.toolbar.setNavigationOnClickListener(ScreenClickListener(4, this))
		// The callback is tied to this activity's lifecycle and is removed automatically when the
		// activity is destroyed.
		onBackPressedDispatcher.addCallback(this, BackPressedHandler(this, 3))

		// Falls back to navigation_leaks when the intent has no "destination" extra.
		NavControllers.findNavController(this).navigate(intent.getIntExtra("destination", R.id.navigation_leaks), null)
	}
}
