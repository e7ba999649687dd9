package com.welbelix.standartstats.ui.account

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.welbelix.standartstats.AppHost
import org.robolectric.Robolectric

/** Shared setup of the account tests: signing in as the stand-in's accounts, reading screens. */
object StandInAccount {
    /** The stand-in's authorization code of StandInPlayer. */
    const val CODE = "standin-auth-code-1"

    /** The intent the Connect button starts for [code]. */
    fun loginIntent(code: String): Intent =
        Intent(ApplicationProvider.getApplicationContext(), BrowserLoginActivity::class.java)
            .setAction(Intent.ACTION_VIEW).setData(Uri.parse("fnauth/?code=$code"))

    /** Signs in through BrowserLoginActivity, as Connect does, and waits until it has finished. */
    fun signIn(code: String = CODE): BrowserLoginActivity {
        val activity = Robolectric.buildActivity(BrowserLoginActivity::class.java, loginIntent(code)).setup().get()
        AppHost.waitFor("the sign-in") { activity.isFinishing }
        return activity
    }

    /** The texts of the visible TextViews under [view], in layout order. */
    fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        return if (view is ViewGroup) own + (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else own
    }
}
