package app.model

/**
 * Order of a comment list. Ordinal 0 lists newest first (descending); the others list ascending.
 * [value] is the API form and the stored preference.
 */
enum class CommentSort(val value: String) {
    NEWEST_FIRST("newest_first"),
    OLDEST_FIRST("oldest_first"),
    MOST_HELPFUL("most_helpful"),
    TOP_FIRST("top_first");

    companion object {
        fun findActionByValue(value: String): CommentSort = entries.first { it.value == value }
    }
}
