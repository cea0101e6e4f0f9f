package app.analytics

/** Keys of the preferences kept for an anonymous user; [key] is the stored name. */
enum class AnalyticsEventKey(val key: String) {
    DISCUSSION_LIST_LAST_FILTER_GROUP_ID("discussion_list_last_filter_group_id"),
    DISCUSSION_LIST_LAST_FILTER_GROUP_NAME("discussion_list_last_filter_group_name"),
    FEATURED_TAB_IS_FEED_FOR_YOU("featured_tab_is_feed_for_you"),
    HAS_USER_INTERACTED_WITH_NOTIFICATIONS_PERMISSION_SCREEN("has_user_interacted_with_notifications_permission_screen"),
    HOTTEST_LIST_LAST_TIMEFRAME_FILTER("hottest_list_last_timeframe_filter"),
    SAVE_BUTTON_REMINDER_ONBOARDING_DISPLAYED("save_button_reminder_onboarding_displayed"),
    SAVE_BUTTON_REMINDER_ONBOARDING_THREAD_VISIT_COUNT("save_button_reminder_onboarding_thread_visit_count"),
}
