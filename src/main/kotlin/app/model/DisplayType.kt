package app.model

/**
 * How a header banner is laid out. [value] is the API and database form (column
 * header_banner_display_type); a header banner's display information holds its tags.
 */
enum class DisplayType(val value: String) {
    TAGS("tags");

    companion object {
        /** For a value already checked against [entries]; an unknown value throws. */
        fun fromValue(value: String): DisplayType = entries.first { it.value == value }
    }
}
