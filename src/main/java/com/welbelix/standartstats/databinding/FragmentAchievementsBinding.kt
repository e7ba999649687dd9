package com.welbelix.standartstats.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.welbelix.standartstats.R

/** View binding of fragment_achievements. */
class FragmentAchievementsBinding private constructor(val root: FrameLayout) {
    val recyclerView: RecyclerView = root.findViewById(R.id.rv_achievements)
    val loadingView: View = root.findViewById(R.id.ll_loading)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAchievementsBinding =
            FragmentAchievementsBinding(inflater.inflate(R.layout.fragment_achievements, parent, attachToParent) as FrameLayout)
    }
}
