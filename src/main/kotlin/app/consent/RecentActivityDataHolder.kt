package app.consent

/**
 * The privacy screen an exit ([ExitEvent]) comes from.
 */
enum class RecentActivityDataHolder {
    LANDING,
    OPTIONS,
    NOTIFICATION_PERMISSION,
}
