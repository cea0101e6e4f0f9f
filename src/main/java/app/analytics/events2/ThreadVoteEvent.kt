package app.analytics.events2

/**
 * Event that represents a user vote on a thread.
 *
 * @property welrezoThreadId The welrezoThreadId of the thread that was voted on.
 * @property rating The value of the vote.
 * @property timestampInSeconds The timestamp of the event in seconds.
 * @property welrezoRecommendationId The welrezoRecommendationId of the related recommendation, if any.
 * @property welrezoUserId The welrezoUserId of the user.
 */
data class ThreadVoteEvent(
    override val welrezoThreadId: String,
    val rating: Int,
    override val timestampInSeconds: Long,
    override val welrezoRecommendationId: String?,
    override val welrezoUserId: String,
) : AnalyticsEvent()
