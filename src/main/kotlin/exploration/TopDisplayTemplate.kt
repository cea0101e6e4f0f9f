package exploration

/** How the top of an exploration screen is laid out, as the API names it. */
enum class TopDisplayTemplate(val value: String) {
    TITLE("title"),
    TITLE_AND_CIRCLE_IMAGE("title_and_circle_image"),
    TITLE_AND_SQUIRCLE_IMAGE("title_and_squircle_image");

    companion object {
        /** The template named [value]; a name the app does not know is an error. */
        @JvmStatic
        fun findKindByValue(value: String): TopDisplayTemplate = entries.first { it.value == value }
    }
}
