/*
 * Immutable thread-save event that overrides AnalyticsEvent's four fields; only the recommendation
 * id may be null, and equality compares all four.
 */
package app.analytics.events2

data class ThreadSaveEvent(
    override val welrezoThreadId: String,
    override val timestampInSeconds: Long,
    override val welrezoRecommendationId: String?,
    override val welrezoUserId: String,
) : AnalyticsEvent()
