package app.display

/**
 * How a [DateDisplayModel] turns its time into text. The date formatter picks one formatter per
 * kind (and caches it by the format), so the set of kinds is closed.
 */
sealed class DateFormat

/** Relative time ("5 min ago"). */
object ReadState : DateFormat()

/** Relative time only, with no absolute fallback. */
object RelativeOnly : DateFormat()

/** Time left until the date. */
object Countdown : DateFormat()
