package exploration

/** Which placeholder image a top display shows while it has no image of its own, as the API names it. */
enum class ImagePlaceholderType(val value: String) {
    HISTORY("history"),
    MERCHANT("merchant"),
    USER("user"),
    // Exploration top displays of a group and of an event (ExplorationThreadListActivity's placeholders)
    GROUP("group"),
    EVENT("event");

    companion object {
        @JvmStatic
        fun isKnown(value: String): Boolean = entries.any { it.value == value }

        /** The placeholder named [value]; callers check [isKnown] first. */
        @JvmStatic
        fun fromValue(value: String): ImagePlaceholderType = entries.first { it.value == value }
    }
}
