package app.model

/** Which filter set an exploration list offers. [value] is the API and database form. */
enum class FilterSetType(val value: String) {
    DEALS("deals"),
    DISCUSSIONS("discussions");

    companion object {
        fun findTypeByValue(value: String): FilterSetType = entries.first { it.value == value }
    }
}
