package app.model

/**
 * What a destination opens. DestinationIntents branches on the ordinal (0, 1, 15 and 16 a thread,
 * 9 an external url, 11 deliberately unhandled, ...), so the order is fixed. [value] is the API and
 * database form; an empty value is [NONE].
 */
enum class DestinationType(val value: String) {
    THREAD("thread"),
    THREAD_LAST_COMMENT("thread_last_comment"),
    COMMENT("comment"),
    INBOX_MESSAGES("inbox_messages"),
    INBOX("inbox"),
    INBOX_NOTIFICATIONS("inbox_notifications"),
    SUPPORT_EMAIL("support_email"),
    EVENT("event"),
    EXPLORATION_DEFINITION("exploration_definition"),
    EXTERNAL_URL("external_url"),
    KEYWORD_ALERTS("keyword_alerts"),
    NONE("none"),
    LOYALTY_PROGRAM("loyalty_program"),
    SETTINGS_FIELD("settings_field"),
    SETTINGS_SECTION("settings_section"),
    THREAD_UPDATE("thread_update"),
    THREAD_ADDITIONAL_INFO("thread_additional_info"),
    THREAD_LIST("thread_list"),
    SEARCH("search"),
    SUBMISSION_FORM("submission_form"),
    ACCOUNT_ACTIVATION("account_activation"),
    CONVERSATION("conversation"),
    OWN_PROFILE("own_profile"),
    SIGN_UP("sign_up"),
    RESET_PASSWORD("reset_password"),
    USER_PROFILE("user_profile"),
    LOGIN("login"),
    OWN_PROFILE_SAVED_THREADS("own_profile_saved_threads"),
    WEB_VIEW("web_view"),
    UNKNOWN("unknown")
}
