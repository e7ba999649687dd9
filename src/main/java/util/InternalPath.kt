package util

/** The app's files directory, as App remembered it in [InternalFiles.internalPath]. */
val internalPath: String
    get() = InternalFiles.internalPath
