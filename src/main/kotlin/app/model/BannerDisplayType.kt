package app.model

/** How a list banner is laid out; [value] is the API and database form. */
enum class BannerDisplayType(val value: String) {
    GAM("gam"),
    ICON_AND_TITLE("icon_and_title"),
    ICON_AND_TITLE_AND_DESCRIPTION("icon_and_title_and_description"),
    REGULAR("regular"),
    PRICE_COMPARISON("price_comparison");

    companion object {
        /** For a value already checked against [entries]; an unknown value throws. */
        fun findByValue(value: String): BannerDisplayType = entries.first { it.value == value }

        /** Null for an unknown value. */
        fun fromValue(value: String): BannerDisplayType? = entries.firstOrNull { it.value == value }
    }
}
