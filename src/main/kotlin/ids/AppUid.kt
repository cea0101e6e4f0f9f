package ids

/** An id the app makes for an entry of its own lists, held as one number ([rawValue]). */
abstract class AppUid {
    abstract val rawValue: Long
}
