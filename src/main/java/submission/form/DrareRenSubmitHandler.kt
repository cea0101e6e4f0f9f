/*
 * Submits the form. It flags the state as submitting and converts the user data, with the rich
 * content, into a thread draft. It then posts that draft as a new thread, or updates the edited
 * thread. Success emits ThreadPostedEvent or ThreadUpdatedEvent, and any failure becomes a global
 * command event on the view model's event channel.
 */
package submission.form

import com.pelnono.apps.android.api.content.RichContentHolder
import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData
import com.pelnono.presentation.csat.ShowCsatParams
import command.ShowSnackbarCommand
import app.paging2.Failure
import app.paging2.Success
import csat.CsatSource
import errortext.toUiText
import actions2.GlobalCommandEvent
import events.ThreadPostedEvent
import events.ThreadUpdatedEvent
import postmapping.toThreadDraft
import poststate.withSubmitting
import threadstatus.ThreadStatus
import threadtype.toThreadType
import uitext.SnackbarSpec

/**
 * Posts a new thread, or updates the edited one, from the form's data and emits the outcome.
 */
internal class DrareRenSubmitHandler(
    private val viewModel: NorlaRaViewModel,
    private val richContent: RichContentHolder?,
    private val drareRenUserData: DrareRenUserData,
) {
    suspend operator fun invoke() {
        // Set before the draft is built, so the form shows as submitting for the whole call.
        viewModel.state.emit(viewModel.state.value.withSubmitting(true))
        val submitModel = drareRenUserData.copy(richContent = richContent)
        when (val response = submitModel.toThreadDraft(viewModel.editedThread)) {
            is Success -> {
                // A successful conversion that yields a null draft ends the call with no event
                // emitted.
                val draft = response.value ?: return
                val result = (
                    if (viewModel.editedThread == null) {
                        viewModel.postThreadUseCase(draft)
                    } else {
                        viewModel.updateThreadUseCase(draft)
                    }
                    ) ?: return
                when (result) {
                    is Success -> {
                        val postedThread = result.value
                        if (viewModel.editedThread == null) {
                            val thread = postedThread.thread
                            // Always built, but passed in the event only when the response's csat
                            // says it should show.
                            val csatParams = ShowCsatParams(thread.id, CsatSource.NEW_POST_DEAL)
                            viewModel.eventChannel.emit(
                                ThreadPostedEvent(
                                    thread.id,
                                    thread.typeId.toThreadType(),
                                    thread.status == ThreadStatus.MODERATED,
                                    if (postedThread.csat.shouldShow) csatParams else null,
                                ),
                            )
                            return
                        }
                        viewModel.eventChannel.emit(ThreadUpdatedEvent(postedThread.thread.isPendingApproval))
                        return
                    }
                    is Failure -> {
                        // Failures from both posting and updating are mapped with the
                        // POST_NEW_THREAD origin.
                        val command = viewModel.globalErrorMapper.map(result.error, ErrorOrigin.POST_NEW_THREAD)
                        viewModel.eventChannel.emit(GlobalCommandEvent(command))
                    }
                }
            }
            is Failure -> {
                // Conversion errors go straight to a snackbar, without the global error mapper.
                val snackbar = SnackbarSpec(response.error.toUiText())
                viewModel.eventChannel.emit(GlobalCommandEvent(ShowSnackbarCommand(snackbar)))
            }
        }
        // Reached only after a failed conversion or a failed post or update, because every success
        // path returns above.
        viewModel.state.emit(viewModel.state.value.withSubmitting(false))
    }
}
