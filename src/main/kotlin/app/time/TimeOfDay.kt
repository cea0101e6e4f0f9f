package app.time

/**
 * A time of day picked by the user, in 24-hour form: [hour] 0-23 and [minute] 0-59.
 */
data class TimeOfDay(@JvmField val hour: Int, @JvmField val minute: Int) {

    /** Minutes since midnight, to compare two times of the same day. */
    fun minutes(): Int = hour * 60 + minute
}
