/*
 * Holds the state of a CSAT survey screen and exposes it as a Compose State of ListPresenter. The
 * rating and message are restored from SavedStateHandle and written back on every change, and the
 * presenter's callbacks feed the two change handlers. Submitting first disables the submit status
 * and then sends the survey through the use case. On success it emits a success snackbar followed
 * by a Close event; on failure it restores the retry status and emits the mapped error. Every UI
 * event goes through one shared flow that has no replay.
 */
package csat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelnono.analytics.model.OcularAction
import com.pelnono.presentation.csat.ShowCsatParams
import com.tippingcanoe.hukd.R
import app.common.navigation.Close
import app.common.navigation.GlobalErrorMapperFactory
import app.common.navigation.ShowSnackbar
import app.flow2.CoroutineDispatcherProvider
import errors.GlobalErrorMapper
import app.state.GlobalError
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.paging2.Failure
import app.paging2.Success
import app.survey.SendCsatSurveyParams
import app.display.ResourceId
import app.display.ResourceReference
import app.display.ViewSnackbar
import usecase.SendCsatSurveyUseCase

class CsatSurveyViewModel(
    private val savedStateHandle: SavedStateHandle,
    globalErrorMapperFactory: GlobalErrorMapperFactory,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val sendCsatSurveyUseCase: SendCsatSurveyUseCase
) : ViewModel() {

    /**
     * With no replay and no buffer, an emit with no subscribers returns at once and the event is
     * lost; with subscribers, it suspends until they take it.
     */
    internal val eventsFlow = MutableSharedFlow<Item>()

    /**
     * WhileSubscribed with zero replay means an event emitted while nothing collects is never
     * delivered later.
     */
    val events: SharedFlow<Item> = eventsFlow.shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

    /**
     * These fall back to an empty message and a rating of 0 when nothing has been saved yet.
     */
    private var userMessage = savedStateHandle.get<String>(STATE_USER_MESSAGE).orEmpty()

    private var userRating = savedStateHandle.get<Int>(STATE_USER_RATING) ?: 0

    /**
     * The !! throws at construction if the params were not put into the saved state.
     */
    private val params: ShowCsatParams = savedStateHandle.get<ShowCsatParams>(STATE_CSAT_PARAMS)!!
    /**
     * This must stay below userRating and userMessage, because it reads them while it is being
     * initialised. A restored rating of 0 starts disabled, and any other rating starts with the
     * retry-capable status.
     */
    private val stateHolder: MutableState<ListPresenter> = mutableStateOf(
        ListPresenter(
            userRating = userRating,
            userMessage = userMessage,
            onUserRatingChange = ::onUserRatingChange,
            onUserMessageChange = ::onUserMessageChange,
            submittableState = if (userRating == 0) CsatStatusDisabled else CsatStatusLoading(
                reloadCsat = ::postCsatSurveyData
            )
        )
    )

    val uiState: State<ListPresenter> = stateHolder

    private val snackbar = GlobalErrorMapper(
        ::onSnackbarLoginButtonClicked,
        ::onSnackbarActivateButtonClicked,
        R.dimen.deal_thread_detail_snackbar_elevation
    )

    /**
     * Status changes go to Compose state on the main dispatcher, and the disabled status is set
     * before the request starts.
     */
    fun submitCsatSurvey() {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            withContext(coroutineDispatcherProvider.main) {
                stateHolder.value = stateHolder.value.copy(submittableState = CsatStatusDisabled)
            }
            // The request reads the current presenter state, which both change handlers keep equal
            // to the saved fields.
            when (val result = 
                sendCsatSurveyUseCase.execute(
                    SendCsatSurveyParams(
                        threadId = params.threadId,
                        survey = params.surveyType,
                        message = uiState.value.userMessage,
                        rating = uiState.value.userRating
                    )
                )
            ) {
                is Success -> withContext(coroutineDispatcherProvider.default) {
                    showSubmitted()
                }
                is Failure -> {
                    // Re-enable submitting and show the mapped error
                    val error = result.value as GlobalError

                    withContext(coroutineDispatcherProvider.main) {
                        // Putting back CsatStatusLoading wired to postCsatSurveyData lets the user
                        // submit again.
                        stateHolder.value = stateHolder.value.copy(submittableState = CsatStatusLoading(::postCsatSurveyData))
                        withContext(coroutineDispatcherProvider.default) {
                            showSnackbarCommand(
                                CsatCommandEvent(snackbar.mapError(error, CsatErrorSource.CSAT_SURVEY))
                            )
                        }
                    }
                }
            }
        }
    }

    private fun postCsatSurveyData() {
        submitCsatSurvey()
    }

    /**
     * The success snackbar is emitted and awaited first, and only then is the close launched, so
     * Close follows the snackbar.
     */
    private suspend fun showSubmitted() {
        val message = ResourceId(R.string.csat_submitted)
        withContext(coroutineDispatcherProvider.default) {
            showSnackbar(message)
        }
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            closeSurvey()
        }
    }

    private suspend fun showSnackbar(message: ResourceReference) {
        eventsFlow.emit(
            ShowSuccessSnackbar(
                ShowSnackbar(
                    ViewSnackbar(message, elevation = R.dimen.deal_thread_detail_snackbar_elevation)
                )
            )
        )
    }

    /**
     * The emit runs in its own coroutine, so this returns without waiting for a collector.
     */
    private suspend fun showSnackbarCommand(event: CsatCommandEvent) {
        withContext(coroutineDispatcherProvider.main) {
            viewModelScope.launch {
                eventsFlow.emit(event)
            }
        }
    }

    private fun closeSurvey() {
        viewModelScope.launch {
            eventsFlow.emit(CsatCommandEvent(Close))
        }
    }

    /**
     * The rating reaches the screen's state (a rating enables submitting, 0 disables it, a running submit keeps its
     * status) and the saved state.
     */
    private fun onUserRatingChange(newRating: Int) {
        userRating = newRating
        savedStateHandle[STATE_USER_RATING] = newRating
        // A disabled status with a non-zero rating only happens during a submit. For example,
        // rating 3 while disabled gives true, so a change to 5 stays disabled. Rating 0 while
        // disabled gives false, so a change to 4 gets CsatStatusLoading.
        val sending = stateHolder.value.submittableState is CsatStatusDisabled && stateHolder.value.userRating != 0
        stateHolder.value = stateHolder.value.copy(userRating = newRating, submittableState = when {
            sending -> stateHolder.value.submittableState
            newRating == 0 -> CsatStatusDisabled
            else -> CsatStatusLoading(::postCsatSurveyData)
        })
    }

    /**
     * A null message is stored and shown as an empty string.
     */
    private fun onUserMessageChange(newMessage: String?) {
        userMessage = newMessage.orEmpty()
        savedStateHandle[STATE_USER_MESSAGE] = userMessage
        stateHolder.value = stateHolder.value.copy(userMessage = userMessage)
    }

    private fun onSnackbarLoginButtonClicked(action: OcularAction) {
    }

    private fun onSnackbarActivateButtonClicked() {
    }

    companion object {

        /**
         * These keys hold the saved rating, message and params between process restarts.
         */
        private const val STATE_USER_RATING = "state:rating"
        private const val STATE_USER_MESSAGE = "state:user_message"
        private const val STATE_CSAT_PARAMS = "state:csat_params"
    }
}
