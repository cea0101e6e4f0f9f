package submission.form

import app.submission.state.ErrorState
import app.submission.state.InvalidState
import formstate.ThreadState

internal class ThreadStateNormalizer(
    private val viewModel: ThreadFormViewModel,
) {
    /**
     * Marks the form valid unless it is an InvalidState, which is re-emitted unchanged.
     */
    suspend operator fun invoke() {
        viewModel.state.emit(when (val state = viewModel.state.value) {
            is ThreadState -> state.copy(isValid = true)
            is InvalidState -> state
            is ErrorState -> state.copy(isValid = true)
        })
    }
}
