package submission.form

import actions2.RefreshEvent

internal suspend fun emitRefreshEvent(viewModel: SubmissionFormViewModel2) {
    // Emits the RefreshEvent object and leaves uiState unchanged.
    viewModel.eventFlow.emit(RefreshEvent)
}
