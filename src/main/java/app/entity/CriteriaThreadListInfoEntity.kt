/*
 * Records a thread list's sort order, sync time and exploration definition for one criteria hash.
 */
package app.entity

import app.model.SortDirection

data class CriteriaThreadListInfoEntity(
    val criteriaHash: String,
    val sortOrder: SortDirection,
    val syncDateInMilliseconds: Long,
    val explorationDefinitionId: String?
)
