/*
 * A thread pinned at a position under criteria, with title, display date and optional tracking
 * URL.
 */
package app.entity

data class CriteriaPinnedThreadEntity(
    val criteriaHash: String,
    val threadId: Long,
    val position: Int,
    val displayDateInMilliseconds: Long,
    val title: String,
    val threadUtm: String?,
    val trackingPixelUrl: String?
)
