package app.model

/**
 * The setting a settings destination scrolls to. DestinationIntents picks the preference by the
 * ordinal (0 to 4 thread list settings), so the order is fixed. [value] is the API and database form.
 */
enum class DestinationFieldName(val value: String) {
    SHOW_EXPIRED_DISCUSSIONS("show_expired_discussions"),
    SHOW_EXPIRED_DEALS("show_expired_deals"),
    SHOW_LOCAL_DEALS("show_local_deals"),
    SHOW_NSFW_IMAGES("show_nsfw_images"),
    APP_START_PAGE("app_start_page"),
    USE_DARK_MODE("use_dark_mode"),
    UNKNOWN("unknown")
}
