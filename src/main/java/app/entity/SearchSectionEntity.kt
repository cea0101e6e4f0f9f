/*
 * A search section's title, analytics id, visibility flag and optional view-all hashes.
 */
package app.entity

data class SearchSectionEntity(
    val id: String,
    val title: String,
    val analyticsId: String,
    val shouldDisplaySection: Boolean,
    val viewAllDestinationHash: String?,
    val viewAllOnClickAnalyticsEventHash: String?
)
