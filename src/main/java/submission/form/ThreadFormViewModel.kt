package submission.form

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelnono.analytics.model.OcularAction
import com.pelnono.presentation.thread.ThreadType
import app.common.navigation.OpenAccountActivation
import app.common.navigation.GlobalErrorMapperFactory
import app.common.navigation.OpenLogin
import app.paging2.TimeProvider
import app.flow2.CoroutineDispatcherProvider
import actions2.ThreadAction as FormEvent
import actions2.GlobalCommandEvent
import formrestore.restoreThreadForm
import formrestore.toFormState
import app.submission.state.PageState as FormState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import prevalidation.PreValidateThread
import errors.GlobalErrorMapper
import app.tracking.EventTracker
import app.list.StableIdRegistry

/**
 * Holds the thread form state, restored from SavedStateHandle, and a one-shot event stream.
 */
internal class ThreadFormViewModel(
    val savedStateHandle: SavedStateHandle,
    val dispatcherProvider: CoroutineDispatcherProvider,
    val preValidateThread: PreValidateThread,
    val uniqueIdProvider: StableIdRegistry,
    val timeProvider: TimeProvider,
    val analyticsDispatcher: EventTracker,
    globalErrorMapperFactory: GlobalErrorMapperFactory,
) : ViewModel() {

    val eventChannel = MutableSharedFlow<FormEvent>()
    /**
     * Shared eagerly with no replay, so events emitted while nothing collects are dropped.
     */
    val eventFlow: SharedFlow<FormEvent> = eventChannel.shareIn(viewModelScope, SharingStarted.Eagerly, 0)

    var screenName: String? = null

    val state: MutableStateFlow<FormState>

    /**
     * The thread type must already be in the saved state; creating the model without it throws.
     */
    init {
        val threadType = savedStateHandle.get<ThreadType>("state:thread_type")
            ?: throw IllegalStateException("Thread type not found")
        state = MutableStateFlow(
            savedStateHandle.restoreThreadForm(threadType).toFormState(threadType),
        )
    }

    /**
     * Login and activate buttons of global error snackbars turn into navigation commands.
     */
    val globalErrorSnackbar: GlobalErrorMapper = GlobalErrorMapper(
        ::onSnackbarLoginButtonClicked,
        ::onSnackbarActivateButtonClicked,
        null,
    )

    /**
     * Launched because the snackbar callbacks are not suspending but emit suspends.
     */
    private fun onSnackbarLoginButtonClicked(action: OcularAction) {
        viewModelScope.launch {
            eventChannel.emit(GlobalCommandEvent(OpenLogin))
        }
    }

    private fun onSnackbarActivateButtonClicked() {
        viewModelScope.launch {
            eventChannel.emit(GlobalCommandEvent(OpenAccountActivation))
        }
    }
}
