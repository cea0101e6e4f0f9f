package app.analytics.event

/** Names of the parameters sent with analytics events; [value] is the name sent. */
enum class AnalyticsParamName(val value: String) {
    ACTION("action"),
    BUTTON("button"),
    CUSTOM_APP_ICON_NAME("custom_app_icon_name"),
    GROUP_ID("group_id"),
    PRIVACY_CHOICE_AUDIENCE_MEASUREMENT("audience_measurement"),
    PRIVACY_CHOICE_BEHAVIORAL_ADVERTISING("behavioral_advertising"),
    PRIVACY_CHOICE_ERROR_REPORTS("error_reports"),
    PRIVACY_CHOICE_FUNCTIONAL("functional"),
    SITUATION("situation"),
    SUBMISSION_FORM_NAVIGATION_SOURCE("submission_form_navigation_source"),
    SUBMISSION_FORM_STATE("submission_form_state"),
    THREAD_ID("thread_id"),
    THREAD_REMINDER_DATE_TIME("thread_reminder_date_time"),
    THREAD_REMINDER_OPTION("thread_reminder_option"),
    THREAD_SUBMISSION_IMAGE_GALLERY_COUNT("thread_submission_image_gallery_count"),
    THREAD_SUBMISSION_MOVE_GALLERY_IMAGE_FROM("thread_submission_move_gallery_image_from"),
    THREAD_SUBMISSION_MOVE_GALLERY_IMAGE_TO("thread_submission_move_gallery_image_to"),
    THREAD_SUBMISSION_REMOVE_GALLERY_IMAGE_QUALITY("thread_submission_remove_gallery_image_quality"),
    THREAD_TYPE("thread_type"),
    THREAD_TYPE_ID("thread_type_id"),
}

/** [AnalyticsParamName] under the names some callers use for it. */
typealias AnalyticsParam = AnalyticsParamName
typealias EventParamName = AnalyticsParamName
typealias AnalyticsParamKey = AnalyticsParamName
typealias AnalyticsProperty = AnalyticsParamName
