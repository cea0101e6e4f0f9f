/*
 * Links a thread to a criteria hash, with its sort value, display time and optional tracking
 * fields.
 */
package app.entity

data class CriteriaThreadListEntity(
    val criteriaHash: String,
    val threadId: Long,
    val sortValue: String,
    val displayDateInMilliseconds: Long,
    val threadUtm: String?,
    val trackingPixelUrl: String?,
    val welrezoRecommendationId: String?
)
