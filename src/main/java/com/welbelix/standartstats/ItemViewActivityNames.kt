package com.welbelix.standartstats

import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.recyclerview.widget.RecyclerView

// Library calls of ItemViewActivity under the names the shrinker gave them.

/** Shows the action bar with the display options just set. */
internal fun ActionBar.refreshDisplayOptions() = show()

/** RecyclerView.getChildViewHolder. */
internal fun RecyclerView.I(child: View): RecyclerView.ViewHolder = getChildViewHolder(child)
