package com.welbelix.standartstats.ui.stickers

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A grid with as many columns of at least [columnWidth] pixels as the list's width holds. */
class GridAutofitLayoutManager(context: Context, private val columnWidth: Int) : GridLayoutManager(context, 1) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        val usableWidth = width - paddingLeft - paddingRight
        if (usableWidth > 0 && columnWidth > 0) {
            spanCount = maxOf(1, usableWidth / columnWidth)
        }
        super.onLayoutChildren(recycler, state)
    }
}
