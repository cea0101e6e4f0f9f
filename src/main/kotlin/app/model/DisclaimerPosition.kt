package app.model

/**
 * Where a thread's disclaimer is shown. [value] is the API and database form (column
 * disclaimers_position).
 */
enum class DisclaimerPosition(val value: String) {
    TOP("top"),
    BOTTOM("bottom");

    companion object {
        /** For a value already checked against [entries]; an unknown value throws. */
        fun findByValue(value: String): DisclaimerPosition = entries.first { it.value == value }
    }
}
