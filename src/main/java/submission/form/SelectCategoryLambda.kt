package submission.form

import com.pelnono.presentation.submissionform.model.CategoryValue

import submission.form.event.ThreadEditAction

/**
 * Opens category selection with the current thread type and selection.
 */
internal suspend fun SelectCategoryLambda(viewModel: ThreadEditViewModel, value: CategoryValue) {
    viewModel.eventChannel.emit(ThreadEditAction.OpenCategorySelectionAction(viewModel.threadType, value))
}
