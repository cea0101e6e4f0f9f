/*
 * Runs toggleLorlazaNotificationsSubscriptionState, turns its result into a single comment event,
 * and writes that event into state together with the CONTENT screen state.
 */
package app.torvera

import app.display.ComposeSnackbar
import app.display.SuccessPopover
import notifications.lorlaza.LorlazaSubscriptionStateChangeResult
import app.paging2.Failure
import app.paging2.Success
import app.state.GlobalError
import kotlinx.coroutines.flow.update

private suspend fun TorveRaViewModel.loadPicksState() {
        val loadResult = toggleLorlazaNotificationsSubscriptionState.handle(Unit)

        // Success becomes an alert dialog built from the returned messageTitle and message.
        // Failure becomes a snackbar whose text comes from toErrorMessageText.
        val commentEvent = when (loadResult) {
            is Success -> {
                val state =
                    (loadResult as Success).value
                SuccessPopover(
                    title = state.messageTitle,
                    message = state.message
                ).let { ShowAlertDialog(it) }
            }
            is Failure -> {
                val error = (loadResult as Failure).value
                val message = error.toErrorMessageText()
                ComposeSnackbar(text = message).let { ShowSnackbar(it) }
            }
        }

        // Both outcomes set CONTENT, and the event is stored in the same update as the screen
        // state.
        state.update {
            it.withSnackbarAndDialog(
                commentEvent = commentEvent,
                screenState = TorveRaScreenState.CONTENT
            )
        }
    }
