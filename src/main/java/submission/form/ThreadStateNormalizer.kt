/*
 * Marks the current form state valid by republishing it. Initial and error states get isValid set
 * to true, and an invalid state is emitted unchanged.
 */
package submission.form

import app.submission.state.ErrorState
import app.submission.state.InvalidState
import app.submission.state.InitialState

internal class ThreadStateNormalizer(
    private val viewModel: ThreadFormViewModel,
) {
    suspend operator fun invoke() {
        viewModel.state.emit(when (val state = viewModel.state.value) {
            is InitialState -> state.copy(isValid = true)
            is InvalidState -> state
            is ErrorState -> state.copy(isValid = true)
        })
    }
}
