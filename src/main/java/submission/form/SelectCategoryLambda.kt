/*
 * Emits an action that opens category selection for the view model's thread type, passing the
 * current category value.
 */
package submission.form

import com.pelnono.presentation.submissionform.model.CategoryValue

import actions2.OpenCategorySelectionAction

internal suspend fun SelectCategoryLambda(viewModel: ThreadEditViewModel, value: CategoryValue) {
    viewModel.eventChannel.emit(OpenCategorySelectionAction(viewModel.threadType, value))
}
