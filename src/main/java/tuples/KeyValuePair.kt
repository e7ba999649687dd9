package tuples

import java.io.Serializable

/** A pair of values that compares by value; Java reads its parts as the fields `first` and `second`. */
data class KeyValuePair<out A, out B>(@JvmField val first: A, @JvmField val second: B) : Serializable
