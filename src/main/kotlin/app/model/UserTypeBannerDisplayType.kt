package app.model

import app.logging.LogCategory
import app.threaddetail2.Logger

/**
 * How a user type banner lays out its buttons. [value] is the API and database form
 * (user_type_banners_banner_display_type).
 */
enum class UserTypeBannerDisplayType(val value: String) {
    DOUBLE_ACTION("double_action"),
    SIMPLE("simple"),
    ACTION("action");

    companion object {
        /** An unknown value is logged and gives [SIMPLE], so callers always get a usable type. */
        fun fromValue(value: String): UserTypeBannerDisplayType =
            entries.firstOrNull { it.value == value } ?: run {
                Logger.debug(LogCategory.USER, "UserTypeBannerDisplayType", "from() unknown value: $value")
                SIMPLE
            }
    }
}
