package app.analytics.events2

/**
 * A user action on a thread reported to the Welrezo recommendation service; the recommendation
 * id is null when the thread was not reached through a recommendation.
 */
abstract class AnalyticsEvent {
    abstract val welrezoThreadId: String
    abstract val timestampInSeconds: Long
    abstract val welrezoRecommendationId: String?
    abstract val welrezoUserId: String
}
