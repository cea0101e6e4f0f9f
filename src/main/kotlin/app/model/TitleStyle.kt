package app.model

/** How a user's title is drawn. [value] is the API and database form. */
enum class TitleStyle(val value: String) {
    DEFAULT("default"),
    WITH_BACKGROUND_COLOR("with_background_color");

    companion object {
        /** Null for a null or unknown value. */
        fun findByNameOrNull(value: String?): TitleStyle? = entries.firstOrNull { it.value == value }

        /** True only for a value one of the styles has; null is not a known value. */
        fun isKnownValue(value: String?): Boolean = findByNameOrNull(value) != null
    }
}
