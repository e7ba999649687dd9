package com.welbelix.standartstats.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welbelix.standartstats.AppHost

/** Shared steps of the tournaments, weapons and islands tests. */
object PlacesScreens {
    /** Waits until [list] shows every row of its adapter and [loading] is hidden. */
    fun waitForRows(what: String, list: RecyclerView, loading: View) = AppHost.waitFor(what) {
        val adapter = list.adapter
        // RecyclerView creates children only for the visible area, so this passes only when every
        // row fits on screen. isLayoutRequested being false means no layout pass is still pending.
        loading.visibility == View.GONE && adapter != null && list.childCount == adapter.itemCount && !list.isLayoutRequested
    }

    /** The text of view [id] in each row shown by [list]. */
    fun column(list: RecyclerView, id: Int): List<String> =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id)!!.text.toString() }
}
