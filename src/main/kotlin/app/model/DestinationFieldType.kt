package app.model

/**
 * The settings screen a settings destination opens. DestinationIntents branches on the ordinal
 * (0 general, 1 thread list, 2 and 4 account, 3 push notifications, 5 the settings root), so the
 * order is fixed. [value] is the API and database form.
 */
enum class DestinationFieldType(val value: String) {
    GENERAL("general"),
    THREAD_LIST("thread_list"),
    EMAIL("email"),
    PUSH_NOTIFICATIONS("push_notifications"),
    PASSWORD("password"),
    UNKNOWN("unknown")
}
