package com.welbelix.standartstats.ui.challenges

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Shared steps of the challenge, achievement and map tests. */
object ChallengesTestSetup {
    /** Lays the list out and returns its rows. */
    fun rowsOf(list: RecyclerView): List<View> {
        // An exact 1080 × 4000 layout binds every row at once, so each position has a holder. Rows
        // beyond 4000 px would have none, and the !! would fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }
}
