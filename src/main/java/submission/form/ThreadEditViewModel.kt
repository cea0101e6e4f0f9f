package submission.form

import actions2.GlobalCommandAction
import actions2.ThreadEdited
import actions2.OpenThreadDetailAction
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.navigation.GlobalErrorMapperFactory
import app.common.navigation.ShowSnackbar
import app.comment.model.LoadedUserState
import app.comment.model.SnackbarValue
import app.core4.AppBarController
import csat.CsatSource
import app.display.RawText
import app.display.ViewSnackbar
import app.common.navigation.OpenAccountActivation
import app.common.navigation.OpenLogin
import app.flow2.CoroutineDispatcherProvider
import app.state.ErrorModel as ValidationError
import app.paging2.Failure
import app.state.GlobalError
import badge.ThreadId
import app.paging2.Marker
import app.paging2.Success
import app.submission.ThreadDraft
import app.compose.widgets.toErrorMessageText
import app.model.ThreadStatus
import app.thread.edit.EditThreadUseCase
import app.thread.mapper.toThreadType
import app.time.TimeOfDay
import app.tracking.EventTracker
import com.pelnono.presentation.csat.ShowCsatParams
import com.pelnono.presentation.thread.ThreadType
import form.state.buildDetailsFormState
import form.state.createVoucherFormState
import form.state.updateLoading
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import submission.form.observeState as observeStateCoroutine
import submission.errors.fieldErrorMessages

/**
 * Drives thread creation and editing; the "state:is_edition" and "state:thread_type" saved-state
 * entries pick the mode and form shape.
 */
class ThreadEditViewModel(
    internal val savedStateHandle: SavedStateHandle,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    internal val timeProvider: Marker,
    private val postThreadUseCase: AppBarController,
    private val editThreadUseCase: EditThreadUseCase,
    globalErrorMapperFactory: GlobalErrorMapperFactory,
    analyticsDispatcher: EventTracker
) : ViewModel() {

    companion object {
        val endOfDay = TimeOfDay(23, 59)
        val minimumInterval = TimeOfDay(0, 1)
    }

    /**
     * A missing flag means a new thread, not an edit.
     */
    internal val isEdition: Boolean = savedStateHandle["state:is_edition"] ?: false

    internal val eventChannel = MutableSharedFlow<Any>()
    /**
     * Shared eagerly so events emitted before a collector subscribes are not lost to later
     * subscribers.
     */
    val events = eventChannel.shareIn(viewModelScope, SharingStarted.Eagerly)

    /**
     * A screen opened without a thread type fails at construction instead of rendering a form of
     * unknown shape.
     */
    internal val threadType: ThreadType = savedStateHandle.get<ThreadType>("state:thread_type")
        ?: error("Thread type not found")

    internal val uiStateFlow = MutableStateFlow<Any>(LoadedUserState)
    val state = uiStateFlow

    /**
     * Mapped snackbars go to the UI state; every other mapped outcome is emitted as a one-off
     * event.
     */
    internal val errorMapper = globalErrorMapperFactory.create(
        { _ -> viewModelScope.launch { eventChannel.emit(GlobalCommandAction(OpenLogin)) } },
        { viewModelScope.launch { eventChannel.emit(GlobalCommandAction(OpenAccountActivation)) } },
        null
    )

    internal val threadState = MutableStateFlow(
        buildDetailsFormState(
            createVoucherFormState(savedStateHandle),
            threadType,
            isEdition
        )
    )

    internal suspend fun editThread(draft: ThreadDraft) {
        when (val result = editThreadUseCase(draft)) {
            is Success -> {
                // On success the screen leaves, so the loading flag is not touched.
                eventChannel.emit(ThreadEdited(result.value.thread.requiresReview))
                return
            }
            is Failure -> eventChannel.emit(GlobalCommandAction(ShowSnackbar(ViewSnackbar((result.value as GlobalError).toErrorMessageText()))))
        }
        // Reached only on failure; the loading flag is set to true here, not cleared.
        threadState.emit(threadState.value.updateLoading(true))
    }

    internal suspend fun postThread(draft: ThreadDraft) {
        when (val result = postThreadUseCase(draft)) {
            is Success -> {
                val data = result.value
                val csatParams = ShowCsatParams(data.thread.id, CsatSource.NEW_POST_DEAL)
                eventChannel.emit(
                    OpenThreadDetailAction(
                        ThreadId(data.thread.id),
                        data.thread.type.toThreadType(),
                        data.thread.status == ThreadStatus.MODERATED,
                        if (data.csat.shouldShow) csatParams else null
                    )
                )
            }
            is Failure -> {
                val error = result.value as GlobalError
                // Runs in a separate coroutine, so the flag may change after the snackbar below is
                // emitted.
                setLoading(true)
                // Validation errors show the first field error, prefixed with the field name when known.
                val validationSnackbar = if (error is ValidationError) {
                    // Only the first field error is shown; an empty list yields no validation
                    // snackbar and falls through to the general mapper.
                    val fieldError = error.validation.firstOrNull()
                    val fieldName = fieldError?.let { fieldErrorMessages[it.parameterName] }
                    val message = fieldError?.message
                    val text = if (fieldName != null && message != null) {
                        // Example: a known field name and message "too short" give "<field name> :
                        // too short".
                        fieldName.append(" : ").append(message)
                    } else if (message != null) {
                        RawText(message)
                    } else {
                        null
                    }
                    text?.let { ShowSnackbar(ViewSnackbar(it, -1)) }
                } else {
                    null
                }
                // Mapped even when a validation snackbar wins, but then its result is ignored.
                val mappedError = errorMapper.mapError(error, ErrorOrigin.POST_NEW_THREAD)
                if (validationSnackbar != null) {
                    uiStateFlow.emit(SnackbarValue(validationSnackbar.snackbar.toCompose()))
                } else if (mappedError is ShowSnackbar) {
                    uiStateFlow.emit(SnackbarValue(mappedError.snackbar.toCompose()))
                } else {
                    eventChannel.emit(GlobalCommandAction(mappedError))
                }
            }
        }
    }

    // The details step's onStart: the body is ObserveStateCoroutine's.
    fun observeState() {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            observeStateCoroutine()
        }
    }

    fun setLoading(loading: Boolean) {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            threadState.emit(threadState.value.updateLoading(loading))
        }
    }
}
