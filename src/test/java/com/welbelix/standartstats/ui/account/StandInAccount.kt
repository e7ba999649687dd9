package com.welbelix.standartstats.ui.account

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welbelix.standartstats.AppHost
import com.welbelix.standartstats.MainActivity
import com.welbelix.standartstats.R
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
        // setup() runs create, start and resume, so the sign-in begins at once.
        val activity = Robolectric.buildActivity(BrowserLoginActivity::class.java, loginIntent(code)).setup().get()
        AppHost.waitFor("the sign-in") { activity.isFinishing }
        return activity
    }

    /** The texts of the visible TextViews under [view], in layout order. */
    fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        // The order is pre-order: a view's own text comes before its children's.
        return if (view is ViewGroup) own + (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else own
    }

    /** Starts the app, waits until it has loaded the items cache, and opens the More list. */
    fun openMoreList(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Mode 0 is MODE_PRIVATE. The More list is opened only once items_json has been saved.
        AppHost.waitFor("the items cache") { main.getSharedPreferences("cache", 0).contains("items_json") }
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_more
        // Elvis binds tighter than the comparison, so a missing list counts as 0 rows.
        AppHost.waitFor("the More list") { main.findViewById<RecyclerView>(R.id.rv_destinations)?.childCount ?: 0 > 0 }
        return main
    }

    /** The card of the More list titled [title]. */
    fun moreEntry(main: MainActivity, title: String): View {
        val list = main.findViewById<RecyclerView>(R.id.rv_destinations)
        // first throws NoSuchElementException when no card shows the title.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(title) }
    }

    /** Taps the entry titled [title] and starts the activity it asks for. */
    fun openFromMore(main: MainActivity, title: String): android.app.Activity {
        moreEntry(main, title).performClick()
        val intent = org.robolectric.Shadows.shadowOf(main).nextStartedActivity
        // The started class is loaded by name, and asSubclass throws if it is not an Activity.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(android.app.Activity::class.java), intent).setup().get()
    }

    /** Binds each row of [list]'s adapter into a new holder, as the list would, and returns the rows. */
    fun rows(list: RecyclerView): List<View> {
        val adapter = list.adapter!!
        return (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
        }
    }
}
