/*
 * Validates the link and voucher fields of the initial state and decides the next step. If both
 * are empty, they are reset. A field error is shown with focus on that field. Otherwise the state
 * is marked submitting, and either a presubmission runs or the form moves forward.
 */
package submission.form

import actions2.NavigateForward
import androidx.lifecycle.viewModelScope
import app.form2.PostFormValidators
import app.form2.TextBinder
import app.submission.state.InitialState
import com.pelnono.presentation.thread.ThreadType
import display.model.SubmitStep
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun ValidateSuspend(viewModel: SubmissionFormStore) {

    val state = viewModel.uiState.value as? InitialState ?: return

        val title = state.linkTextField
        val link = title.tracker.value.orEmpty()
        val voucher = state.voucherTextField

        // With neither a link nor a voucher there is nothing to check, so the reset runs in its
        // own coroutine and this call ends.
        if (link.isEmpty() && voucher.tracker.value.isNullOrEmpty()) {
            viewModel.viewModelScope.launch(viewModel.coroutineDispatcherProvider.main) {
                resetLinkAndVoucherAction(viewModel)
            }
            return
        }

    val voucherCode = voucher.tracker.value

    val linkRes = TextBinder.resolveLink(link, state.threadType)
    // The voucher is checked only against a 255-character limit. A non-null result is an error
    // resource.
    val voucherRes = voucherCode?.let { PostFormValidators.validateMaxLength(255, it) }

    // If both fields fail, both show errors, but only the voucher field gets focus.
    val focusField = when {
        voucherRes != null -> display.model.FieldKind.VOUCHER_CODE
        linkRes != null -> display.model.FieldKind.URL
        else -> null
    }

        if (linkRes != null || voucherRes != null) {
            val state = state.copy(
                linkTextField = title.copy(resourceId = linkRes, focus = focusField == display.model.FieldKind.URL),
                voucherTextField = voucher.copy(resourceId = voucherRes, focus = focusField == display.model.FieldKind.VOUCHER_CODE)
            )
            viewModel.uiState.value = state
            return
        }

        viewModel.uiState.value = state.copy(submitting = true)


        val linkHasChanged = title.tracker.changed && !title.tracker.value.isNullOrEmpty()
        val voucherHasChanged = voucher.tracker.changed && !voucher.tracker.value.isNullOrEmpty()

        // No thread id means a new submission, which is always prevalidated. An existing deal with
        // an unchanged link, or a voucher with an unchanged link and code, needs no request. For
        // example, a voucher whose code alone changed goes to EDITION.
        val nextStep = when {
            state.threadId == null -> display.model.SubmitStep.PREVALIDATE
            state.threadType == ThreadType.DEAL && !linkHasChanged -> display.model.SubmitStep.NONE
            state.threadType == ThreadType.VOUCHER && !linkHasChanged && !voucherHasChanged  -> display.model.SubmitStep.NONE
            else -> display.model.SubmitStep.EDITION
        }

        when (nextStep) {
            SubmitStep.EDITION -> {
                // Only voucher threads send the code; deals send the link alone.
                val dataProvider = if (state.threadType == ThreadType.VOUCHER) voucherCode else null
                withContext(viewModel.coroutineDispatcherProvider.main) {
                    presubmitResultLambda(viewModel, link = link, voucherCode = dataProvider, threadId = state.threadId, isSubmitTextField = false)
                }
                return
            }
            SubmitStep.PREVALIDATE -> {
                val dataProvider = if (state.threadType == ThreadType.VOUCHER) voucherCode else null
                withContext(viewModel.coroutineDispatcherProvider.main) { presubmitResultLambda(viewModel, link = link, voucherCode = dataProvider, threadId = null, isSubmitTextField = true) }
                return
            }
            SubmitStep.NONE -> {
                viewModel.eventChannel.send(NavigateForward())
            }
        }

        // Only the NONE branch reaches here, since the other branches return. Submitting is
        // cleared after the forward event is sent.
        viewModel.uiState.value = state.copy(submitting = false)

}
