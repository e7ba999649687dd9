package text

import java.io.Serializable

/** A regular expression kept in a serializable enum constant. */
class PatternWrapper(val pattern: String) : Serializable
