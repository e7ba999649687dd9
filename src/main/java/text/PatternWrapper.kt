package text

import java.io.Serializable

/** A regular expression kept in a serializable enum constant. */
class PatternWrapper(val pattern: String) : Serializable {
    /** Whether the whole of [input] matches the expression. */
    fun matches(input: CharSequence): Boolean = Regex(pattern).matches(input)
}
