package display

/**
 * The layouts a price-comparison title can take, by the API's display_type value.
 */
enum class PriceComparisonTitleDisplayType(val value: String) {
    TITLE_ONE_LINE("title_one_line"),
    TITLE_TWO_LINES_IMAGE("title_two_lines_image");

    companion object {
        /** True when this app version can draw the given display type. */
        fun isSupported(value: String): Boolean = entries.any { it.value == value }

        /** The layout of the given display type; call isSupported first, an unknown one throws. */
        fun fromValue(value: String): PriceComparisonTitleDisplayType =
            entries.first { it.value == value }
    }
}
