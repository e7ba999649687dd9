package com.welbelix.standartstats.ui.weapons

import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

// The names the shrinker gave FlexboxLayoutManager's members, handing on to its public API.

/** The justify-content value. */
internal var FlexboxLayoutManager.r: Int
    get() = justifyContent
    set(value) {
        justifyContent = value
    }

/** requestLayout. */
internal fun FlexboxLayoutManager.r0() = requestLayout()

/** setAlignItems. */
internal fun FlexboxLayoutManager.a1(alignItems: Int) {
    this.alignItems = alignItems
}

/** setFlexDirection. */
internal fun FlexboxLayoutManager.b1(flexDirection: Int) {
    this.flexDirection = flexDirection
}

/** setFlexWrap(WRAP). */
internal fun FlexboxLayoutManager.c1() {
    flexWrap = FlexWrap.WRAP
}
