/*
 * Sends the presubmit request for the thread form and turns its result into new UI state and
 * events. On an update result, the form moves into an invalid state built from the returned
 * fields, and any prefilled thread values are then forwarded. On a navigation result, the screen
 * name is cleared and the destination's prefilled fields are forwarded. On a failure, a global
 * error action is emitted and loading is switched off.
 */
package submission.form

import app.analytics.event.CompositeTrackingPixelEvent
import common.Result
import navigation.target.toNavigationTarget
import submission.form.event.ThreadFormAction
import app.submission.state.InitialState
import app.submission.state.InvalidState
import submission.items.toListItem
import submission.options.PresubmitOptions
import submission.prefill.toPreFilledFields
import submission.presubmit.ThreadActionResult2
import thread.mapping.toApiThreadType

internal suspend fun PresubmitResultLambda(viewModel: ThreadFormViewModel, source: String?, sessionToken: String?, options: PresubmitOptions, value: Boolean) {
    // Any UI state other than the initial one ends the call before the request is made.
    val initialState = viewModel.uiState.value as? InitialState ?: return

    val configuration = viewModel.uiState.value.threadType.toApiThreadType()
    val result = viewModel.repository.dataSource.presubmit(configuration, source, sessionToken, options, value)
    when (result) {
        is Result.Success -> {
            val value2 = result.value
            // Success results of any other type change nothing.
            if (value2 is ThreadActionResult2.UpdateThreadResult) {
                val screenName = value2.screenName
                // A missing screen name keeps the previous one, and no tracking pixel is sent.
                if (screenName != null) {
                    viewModel.screenName = screenName
                    viewModel.analyticsDispatcher.dispatch(CompositeTrackingPixelEvent(screenName, "thread_presubmission_result"))
                }

                // Null items give an empty active list.
                val activeList = value2.items?.map { it.toListItem(viewModel.idProvider, viewModel.timeFormat) } ?: emptyList()

                // Thread type and header carry over from the initial state captured before the
                // request.
                viewModel.uiState.value = InvalidState(
                    threadType = initialState.threadType,
                    header = initialState.header,
                    configuration = value2.configuration,
                    message = value2.message,
                    activeList = activeList,
                    showsDatePicker = value2.showsDatePicker,
                    showsBarcodeScanner = value2.showsBarcodeScanner,
                )

                // handle prefilled fields.
                viewModel.eventChannel.emit(ThreadFormAction.HandlePreFilledFields(
                    value2.prefilledThread?.let { thread -> thread.toPreFilledFields() }, false
                ))
            } else if (value2 is ThreadActionResult2.UpdateThreadNavigation) {
                viewModel.screenName = null
                val destination = value2.navigation.toNavigationTarget().destinationInformation

                // handle prefilled fields.
                viewModel.eventChannel.emit(ThreadFormAction.HandlePreFilledFields(
                    destination?.preFilledFields, true
                ))
            }
        }
        is Result.Failure -> {
            // show what went wrong.
            val error = result.value
            val action = viewModel.globalActionFactory.create(error, ThreadAction.PRE_VALIDATE_THREAD)
            viewModel.eventChannel.emit(action.toGlobalCommandEvent())
            // Loading is turned off on a copy of the state captured before the request, so any
            // changes made meanwhile are overwritten.
            viewModel.uiState.value = initialState.copy(isLoading = false)
        }
    }.run { /* to cover all cases */ }
}
