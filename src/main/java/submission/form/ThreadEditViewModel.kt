package submission.form

import actions2.GlobalCommandAction
import actions2.FinishWithUpdate
import actions2.OpenThreadDetailAction
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.navigation.GlobalErrorMapperFactory
import app.common.navigation.ShowSnackbar
import app.comment.model.LoadedUserState
import app.comment.model.SnackbarValue
import app.thread.post.PostThreadUseCase
import app.thread.post.PostedThread
import app.thread.edit.EditedThread
import csat.CsatSource
import app.display.RawText
import app.display.ViewSnackbar
import app.common.navigation.OpenAccountActivation
import app.common.navigation.OpenLogin
import app.flow2.CoroutineDispatcherProvider
import app.ids.LongId
import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData
import app.state.ErrorModel
import app.paging2.Failure
import app.state.GlobalError
import badge.ThreadId
import app.paging2.Marker
import app.paging2.Success
import model.keyed.IdentifiedItem
import app.compose.widgets.toErrorMessageText
import app.model.ThreadStatus
import app.thread.edit.EditThreadUseCase
import mapping.ThreadTypeMappings.toThreadType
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
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import app.common.navigation.ShowTimePicker
import app.date.DateValue
import app.display.Absolute
import app.display.AbsoluteFormatOptions
import app.display.DateDisplayModel
import app.home.DateFormatter
import com.pelnono.presentation.submissionform.model.CategoryValue
import com.pelnono.presentation.submissionform.model.CategoryValueChangedTracker
import form.state.validateSchedule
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
    private val postThreadUseCase: PostThreadUseCase,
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

    internal suspend fun editThread(draft: IdentifiedItem) {
        when (val result = editThreadUseCase(draft)) {
            is Success -> {
                // On success the screen leaves, so the loading flag is not touched.
                eventChannel.emit(FinishWithUpdate((result.value as EditedThread).requiresReview))
                return
            }
            is Failure -> eventChannel.emit(GlobalCommandAction(ShowSnackbar(ViewSnackbar((result.value as GlobalError).toErrorMessageText()))))
        }
        // Reached only on failure; the loading flag is cleared here.
        threadState.emit(threadState.value.updateLoading(false))
    }

    internal suspend fun postThread(draft: IdentifiedItem) {
        when (val result = postThreadUseCase(draft)) {
            is Success -> {
                val data = result.value as PostedThread
                val csatParams = ShowCsatParams(data.thread.id, CsatSource.NEW_POST_DEAL)
                eventChannel.emit(
                    OpenThreadDetailAction(
                        ThreadId(data.thread.id),
                        toThreadType(data.thread.type),
                        data.thread.status == ThreadStatus.MODERATED,
                        if (data.showCsat) csatParams else null
                    )
                )
            }
            is Failure -> {
                val error = result.value as GlobalError
                // Runs in a separate coroutine, so the flag may change after the snackbar below is
                // emitted.
                setLoading(false)
                // Validation errors show the first field error, prefixed with the field name when known.
                val validationSnackbar = if (error is ErrorModel) {
                    // Only the first field error is shown; an empty list yields no validation
                    // snackbar and falls through to the general mapper.
                    val fieldError = error.validation.firstOrNull()
                    val fieldName = fieldError?.let { fieldErrorMessages[it.parameterName] }
                    val message = fieldError?.message
                    val text = if (fieldName != null && message != null) {
                        // Example: a known field name and message "too short" give "<field name> :
                        // too short".
                        fieldName.withPath(" : ").withPath(message)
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

    /** The details step's submit (its next button): the form's data is checked and posted, or saves the edited thread. */
    fun submit(formData: DrareRenUserData, threadId: LongId?) {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            postThreadCoroutine(formData, threadId)
        }
    }

    /** The details step's Submit (DrareRenAction index 1): the form is checked (ValidateFormCoroutine), and posted once it passes. */
    fun validateForm() {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            validateFormCoroutine()
        }
    }

    internal suspend fun updateLoadingState(isLoading: Boolean) {
        threadState.emit(threadState.value.updateLoading(isLoading))
    }

    fun setLoading(loading: Boolean) {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            threadState.emit(threadState.value.updateLoading(loading))
        }
    }

    /**
     * A start date was picked (the date picker's result); its text follows once its time is picked: the time picker
     * opens next (OpenTimePickerLambda), at the start's time or the start of the day, and hands the date back with it.
     */
    fun setStartingDate(millis: Long) {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            val state = threadState.updateAndGet { it.copy(startDate = it.startDate.copy(date = DateValue(millis))) }
            eventChannel.emit(GlobalCommandAction(ShowTimePicker("result:starting_timepicker",
                state.startDate.timeOfDay ?: TimeOfDay(0, 0), state.startDate.label, DateValue(millis))))
        }
    }

    /** An end date was picked: as a start date, its time picker opening at the end's time or the end of the day (EmitEndingTimeResultAction). */
    fun setEndingDate(millis: Long) {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            val state = threadState.updateAndGet { it.copy(endDate = it.endDate.copy(date = DateValue(millis))) }
            eventChannel.emit(GlobalCommandAction(ShowTimePicker("result:ending_timepicker",
                state.endDate.timeOfDay ?: endOfDay, state.endDate.label, DateValue(millis))))
        }
    }

    /**
     * A start time was picked: the start shows its date and time, saved under the keys the state is
     * restored from (the time as seconds since midnight), and the end is checked against it.
     */
    fun setStartingTime(time: TimeOfDay, dateFormatter: DateFormatter) {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            val state = threadState.value
            val date = state.startDate.date
            val text = dateTimeText(date, time, dateFormatter)
            savedStateHandle["state:starting_date_in_milliseconds"] = date?.millis
            savedStateHandle["state:starting_time"] = time.minutes() * 60L
            savedStateHandle["state:starting_date_time"] = text
            val endError = validateSchedule(date, time, state.endDate.date, state.endDate.timeOfDay)
            threadState.emit(
                state.copy(
                    startDate = state.startDate.copy(value = text, timeOfDay = time),
                    endDate = state.endDate.copy(isError = endError != null, errorText = endError),
                )
            )
        }
    }

    /** An end time was picked: as a start time, and the end is checked against the start. */
    fun setEndingTime(time: TimeOfDay, dateFormatter: DateFormatter) {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            val state = threadState.value
            val date = state.endDate.date
            val text = dateTimeText(date, time, dateFormatter)
            savedStateHandle["state:ending_date_in_milliseconds"] = date?.millis
            savedStateHandle["state:ending_time"] = time.minutes() * 60L
            savedStateHandle["state:ending_date_time"] = text
            val endError = validateSchedule(state.startDate.date, state.startDate.timeOfDay, date, time)
            threadState.emit(
                state.copy(endDate = state.endDate.copy(value = text, timeOfDay = time, isError = endError != null, errorText = endError))
            )
        }
    }

    // The picker's text: the date (short month, current year) and " HH:MM", as the step's prefill writes it.
    private fun dateTimeText(date: DateValue?, time: TimeOfDay, dateFormatter: DateFormatter): String? =
        date?.let {
            dateFormatter.format(DateDisplayModel(it.millis, Absolute(AbsoluteFormatOptions(true, true, false)))) +
                " " + "%02d:%02d".format(time.hour, time.minute)
        }

    /** A category was picked (the category selection's result): the select shows it without its error (CategoryChangeUpdater), and it is saved. */
    fun setCategory(value: CategoryValue) {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            val tracker = CategoryValueChangedTracker(value, changed = true)
            savedStateHandle["state:main_category"] = tracker
            threadState.update {
                it.copy(group = it.group.copy(selectDisplayModel = it.group.selectDisplayModel.copy(value = value.name, changedTracker = tracker, errorText = null)))
            }
        }
    }
}
