package app.presentation.loading

import app.submission.state.SubmissionFormState
import form.state.updateLoading

/** The details step's state mappers as the R8 lambdas call them. */
object SubmissionFormMappers {

    /**
     * Turns the inputs on or off as a group: the same as the state's loading turned the other way
     * (off while loading, the next button showing its loading).
     */
    fun withFieldsEnabled(state: SubmissionFormState, enabled: Boolean): SubmissionFormState =
        state.updateLoading(!enabled)
}
