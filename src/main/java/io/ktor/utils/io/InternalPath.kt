package io.ktor.utils.io

/** The app's files directory, as App remembered it in [r0_2.a]. */
val internalPath: String
    get() = r0_2.a
