package date

/** A day picked in a date picker; [month] is zero-based, as the picker gives it. */
data class DateSelection(val year: Int, val month: Int, val day: Int)
