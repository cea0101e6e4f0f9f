/*
 * A section item with a display id and optional destination and click-event hashes.
 */
package app.entity

data class SearchSectionItemEntity(
    val id: String,
    val displayId: String,
    val destinationHash: String?,
    val onClickAnalyticsEventHash: String?
)
