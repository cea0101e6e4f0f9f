/*
 * Records one past search: its time in milliseconds, display id and destination.
 */
package app.entity

data class SearchHistoryItemEntity(
    val id: String,
    val dateInMillis: Long,
    val displayId: String,
    val destinationHash: String,
    val onClickAnalyticsEventHash: String?,
)
