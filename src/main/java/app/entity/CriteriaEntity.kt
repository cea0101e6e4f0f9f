/*
 * Immutable set of search criteria identified by a string hash, which is its only required field.
 */
package app.entity

import app.model.ExplorationCriteriaTab
import app.model.ThreadListWhereabouts

/**
 * Every filter field is nullable; location ids and unknown fields are each held as a single string
 * rather than a structured value.
 */
data class CriteriaEntity(
    val hash: String,
    val query: String?,
    val tab: ExplorationCriteriaTab?,
    val groupId: Long?,
    val merchantId: Long?,
    val eventId: Long?,
    val userId: Long?,
    val onlyDiscussions: Boolean?,
    val onlyFeedback: Boolean?,
    val onlyVouchers: Boolean?,
    val onlyNonExpired: Boolean?,
    val onlyOnline: Boolean?,
    val locationIds: String?,
    val minPrice: Int?,
    val maxPrice: Int?,
    val whereabouts: ThreadListWhereabouts?,
    val unknownFields: String?,
)
