package app.model

/** Moderation status of a thread; [value] is the API and database form. */
enum class ThreadStatus(val value: String) {
    ACTIVATED("activated"),
    MODERATED("moderated");

    companion object {
        fun fromValue(value: String): ThreadStatus = entries.first { it.value == value }
    }
}
