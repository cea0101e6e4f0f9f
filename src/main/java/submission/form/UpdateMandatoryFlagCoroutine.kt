/*
 * Passes the current thread state and the mandatory flag through withFieldsEnabled and emits the
 * result.
 */
package submission.form

import app.presentation.loading.SubmissionFormMappers

private suspend fun ThreadEditViewModel.updateMandatoryFlag(isMandatory: Boolean) {
    threadState.value
        .let { SubmissionFormMappers.withFieldsEnabled(it, isMandatory) }
        .let { threadState.emit(it) }
}
