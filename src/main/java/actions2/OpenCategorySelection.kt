/*
 * Thread action holding a numeric thread type id and an optional category value.
 */
package actions2

import com.pelnono.presentation.submissionform.model.CategoryValue

internal data class OpenCategorySelection(
    val threadTypeId: Long,
    val categoryValue: CategoryValue?
) : ThreadAction()
