package exploration

/** The section a group or an exploration belongs to, as the API names it. */
enum class ExplorationType(val value: String) {
    DEALS("deals"),
    DISCUSSIONS("discussions");

    companion object {
        /** The section named [value]; a name the app does not know is an error. */
        @JvmStatic
        fun fromValue(value: String): ExplorationType = entries.first { it.value == value }

        /** Null for a name the app does not know. */
        fun findSectionByValue(value: String): ExplorationType? = entries.firstOrNull { it.value == value }
    }
}
