/*
 * Identifies one gap to delete by list, sort-value bounds and id.
 */
package app.comment

import app.model.outcome.Outcome
import app.threads.list.DisplayValue

data class DeleteCommentGapParams(
    val listId: Outcome,
    val from: DisplayValue,
    val to: DisplayValue,
    val gapId: Long
)
