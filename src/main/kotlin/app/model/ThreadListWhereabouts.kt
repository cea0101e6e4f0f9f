package app.model

/**
 * Where a thread list is shown. Callers branch on the ordinal (DestinationIntents: 0 and 1 open the
 * Home tab, 2 discussions, 3 search, 4 feedback, 9 to 11 a user profile), so the order is fixed.
 * [value] is the API and database form.
 */
enum class ThreadListWhereabouts(val value: String) {
    HOME("home"),
    DEALS("deals"),
    DISCUSSIONS("discussions"),
    SEARCH("search"),
    FEEDBACK("feedback"),
    GROUP("group"),
    MERCHANT("merchant"),
    EVENT("event"),
    KEYWORD_ALERTS_FEED("keyword_alerts_feed"),
    USER_SAVED_THREADS("user_saved_threads"),
    USER("user"),
    ACCOUNT("account");

    companion object {
        fun isValid(value: String?): Boolean = entries.any { it.value == value }

        fun fromValue(value: String): ThreadListWhereabouts = entries.first { it.value == value }
    }
}
