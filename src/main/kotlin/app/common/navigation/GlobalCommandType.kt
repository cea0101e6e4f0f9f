package app.common.navigation

/** Commands the post-thread bottom sheet sends to the screen that opened it. */
enum class GlobalCommandType {
    DISMISS_BOTTOM_SHEET,
}
