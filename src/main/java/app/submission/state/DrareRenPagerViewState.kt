/*
 * Immutable pager snapshot of index, submitting flag, direction and three nullable prefill values,
 * each of which may be absent independently.
 */
package app.submission.state

import com.pelnono.presentation.submissionform.model.CategoryValue
import display.model.PagerDirection

data class DrareRenPagerViewState(
    val index: Int,
    val isSubmitting: Boolean,
    val prefilledLocationIds: List<String>?,
    val prefilledGroup: CategoryValue?,
    val prefilledLocalDeal: Boolean?,
    val direction: PagerDirection
)
