/*
 * Thread-visit event with the same four fields as ThreadSaveEvent; two visits are equal only when
 * every field, including the timestamp in seconds, matches.
 */
package app.analytics.events2

data class ThreadVisitEvent(
    override val welrezoThreadId: String,
    override val timestampInSeconds: Long,
    override val welrezoRecommendationId: String?,
    override val welrezoUserId: String,
) : AnalyticsEvent()
