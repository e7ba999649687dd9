package com.welbelix.standartstats.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.welbelix.standartstats.AppHost
import com.welbelix.standartstats.OtherFunctionsActivity
import org.robolectric.Robolectric

/** Shared steps of the tournaments, weapons and islands tests. */
object PlacesScreens {
    /** Opens a More entry as the More list does: OtherFunctionsActivity with the "destination" extra. */
    fun open(destination: Int): OtherFunctionsActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), OtherFunctionsActivity::class.java)
            .putExtra("destination", destination)
        return Robolectric.buildActivity(OtherFunctionsActivity::class.java, intent).setup().get()
    }

    /** Waits until [list] shows every row of its adapter and [loading] is hidden. */
    fun waitForRows(what: String, list: RecyclerView, loading: View) = AppHost.waitFor(what) {
        val adapter = list.adapter
        loading.visibility == View.GONE && adapter != null && list.childCount == adapter.itemCount && !list.isLayoutRequested
    }

    /** The text of view [id] in each row shown by [list]. */
    fun column(list: RecyclerView, id: Int): List<String> =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id)!!.text.toString() }
}
