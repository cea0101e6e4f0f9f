package app.model

/**
 * The app section a destination points at. DestinationIntents branches on the ordinal (0 home,
 * 1 discussions, 2 feedback, 5 general settings, 6 thread list settings, ...), so the order is
 * fixed. [value] is the API and database form.
 */
enum class DestinationSection(val value: String) {
    HOME("home"),
    DISCUSSIONS("discussions"),
    FEEDBACK("feedback"),
    DEALS("deals"),
    ABOUT("about"),
    GENERAL("general"),
    THREAD_LIST_SETTINGS("thread_list_settings"),
    PUSH_NOTIFICATIONS("push_notifications"),
    NOTIFICATIONS("notifications"),
    APPLICATION_DATA("application_data"),
    LEGAL_DOCUMENTS("legal_documents"),
    PRIVACY_POLICY("privacy_policy"),
    FOLLOWED_USERS("followed_users"),
    MUTED_USERS("muted_users"),
    ACCOUNT_CREDENTIALS("account_credentials"),
    MANAGE_ALERTS("manage_alerts"),
    UNKNOWN("unknown")
}
