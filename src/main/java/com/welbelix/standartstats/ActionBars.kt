package com.welbelix.standartstats

import androidx.appcompat.app.ActionBar

/** Shows the action bar (the name the shrinker gave the call). */
fun ActionBar.Q() = show()
