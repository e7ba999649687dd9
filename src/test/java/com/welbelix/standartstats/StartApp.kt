package com.welbelix.standartstats

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The host's part of starting the app (not a test): Robolectric plays the phone. It starts the
 * stand-in server, points the app at it, launches MainActivity, opens the destination named by
 * -Dstart.destination (a bottom tab such as `navigation_account`, or a More entry such as
 * `navigation_news`) or the item detail of -Dstart.item (an item id), lets the main looper run, then writes target/screenshots/start.png and prints
 * the texts shown. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {
    @Test
    fun start() {
        val server = AppHost.start()
        try {
            // This is a var because a destination outside the bottom tabs, or an item, replaces it
            // with the activity actually shown.
            var activity: android.app.Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            settle()
            val destination = System.getProperty("start.destination")
            if (!destination.isNullOrEmpty()) {
                // getIdentifier gives 0 for an unknown name. No tab has id 0, so such a name goes
                // to OtherFunctionsActivity unchanged.
                val id = activity.resources.getIdentifier(destination, "id", activity.packageName)
                val bottomNavigation = activity.findViewById<BottomNavigationView>(R.id.nav_view)
                if (bottomNavigation.menu.findItem(id) != null) {
                    bottomNavigation.selectedItemId = id
                } else {
                    val intent = Intent(activity, OtherFunctionsActivity::class.java).putExtra("destination", id)
                    activity = Robolectric.buildActivity(OtherFunctionsActivity::class.java, intent).setup().get()
                }
                settle()
            }
            // The item is applied after the destination, so setting both properties shows the item
            // screen.
            val item = System.getProperty("start.item")
            if (!item.isNullOrEmpty()) {
                val intent = Intent(activity, ItemViewActivity::class.java).putExtra("item_id", item)
                activity = Robolectric.buildActivity(ItemViewActivity::class.java, intent).setup().get()
                settle()
            }
            val root = activity.window.decorView
            // The qualifiers give 411 × 891 dp at xxhdpi (3×), up to 1233 × 2673 px. createBitmap
            // throws if the decor view has zero size.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The path is relative to the working directory of the test run.
            val out = File("target/screenshots/start.png").apply { parentFile!!.mkdirs() }
            // PNG is lossless, so the quality value of 100 has no effect.
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${out.absolutePath}")
            println("Texts shown:")
            printTexts(root)
        } finally {
            AppHost.stop(server)
        }
    }

    /** Runs the main looper for two seconds while the app's requests come back from the stand-in. */
    private fun settle() {
        val end = System.currentTimeMillis() + 2000
        // This always waits the whole two seconds, even when nothing is pending.
        AppHost.waitFor("the screens to load") { System.currentTimeMillis() > end }
    }

    private fun printTexts(view: View) {
        // A hidden or gone view is skipped along with all its children.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
