package app.preferences.entity

import app.analytics.AnalyticsEventKey

/** One row of anonymous_user_data: a preference kept for an anonymous user, stored as text. */
data class NotificationEntity(
    val key: AnalyticsEventKey,
    val value: String?,
)
