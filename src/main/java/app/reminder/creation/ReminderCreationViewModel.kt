/*
 * Holds the reminder-creation state of a sheet: the thread id read from saved state, the option
 * rows in result, and three event streams for dismissing, snackbars and navigation. Each UI action
 * launches a coroutine in viewModelScope that runs a helper object with this view model. The
 * helper updates result or emits to the shared flows, which the sheet collects.
 */
package app.reminder.creation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import errors.GlobalErrorMapper
import app.common.navigation.GlobalErrorMapperFactory
import app.date.DateValue
import app.display.ResourceId
import app.flow2.CoroutineDispatcherProvider
import app.ids.LongId
import permissions.ReminderPermissionsChecker
import reminder.ReminderFetcher
import reminder.ReminderOption
import bookmarks.ThreadReminderAnalyticsSender
import app.paging2.Marker
import com.pelnono.analytics.model.OcularAction
import com.pelnono.analytics.model.OcularContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ReminderCreationViewModel(
    savedStateHandle: SavedStateHandle,
    internal val timeProvider: Marker,
    globalErrorMapperFactory: GlobalErrorMapperFactory,
    internal val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    internal val threadReminderAnalyticsSender: ThreadReminderAnalyticsSender,
    internal val addThreadReminder: ReminderFetcher,
    internal val reminderPermissionsChecker: ReminderPermissionsChecker,
) : ViewModel() {

    companion object {
        const val THREAD_ID_KEY = "thread_id"
    }

    internal val mutableResult = MutableLiveData<List<SelectableReminderOptionDisplayModel>>()
    val result: MutableLiveData<List<SelectableReminderOptionDisplayModel>> = mutableResult

    /**
     * With replay 1, a collector that subscribes after an emit still gets the latest event. The
     * same holds for the snackbar and navigation flows below.
     */
    internal val mutableDismissEvents = MutableSharedFlow<Any>(replay = 1, onBufferOverflow = BufferOverflow.SUSPEND)
    val dismissEvents = mutableDismissEvents

    internal val mutableSnackbarEvents = MutableSharedFlow<Any>(replay = 1, onBufferOverflow = BufferOverflow.SUSPEND)
    val snackbarEvents: MutableSharedFlow<Any> = mutableSnackbarEvents

    internal val mutableNavigationEvents = MutableSharedFlow<Any>(replay = 1, onBufferOverflow = BufferOverflow.SUSPEND)
    val navigationEvents = mutableNavigationEvents

    /**
     * This is null when the saved state has no thread id under THREAD_ID_KEY.
     */
    var threadId = savedStateHandle.get<Long>(THREAD_ID_KEY)?.let(::LongId)

    /**
     * These start null and are set only from outside this class.
     */
    var dateValue: DateValue? = null
    var ocularContext: OcularContext? = null

    /** The option rows the sheet lists; the coroutines update them through result. */
    val reminderOptionDisplayModels: LiveData<List<SelectableReminderOptionDisplayModel>> = result

    /** A row tapped: it becomes the selected option (the custom one opens the date picker). */
    fun onReminderOptionSelected(reminderOption: ReminderOption) {
        // This runs on the main dispatcher, unlike the other actions, which use the default
        // dispatcher.
        viewModelScope.launch(coroutineDispatcherProvider.main, block = { DatePickerLauncher(reminderOption)(this@ReminderCreationViewModel) })
    }

    fun logReminderOption(reminderOption: ResourceId) {
        viewModelScope.launch(coroutineDispatcherProvider.default, block = { SnackbarShower(reminderOption, this@ReminderCreationViewModel)() })
    }

    fun notifyReminderSaved() {
        viewModelScope.launch(coroutineDispatcherProvider.default, block = { NotifyReminderSavedCoroutine(this@ReminderCreationViewModel).run() })
    }

    fun onSnackbarLoginButtonClicked(ocularAction: OcularAction) {
        viewModelScope.launch(coroutineDispatcherProvider.default) { DealScreenTracker(ocularAction, this@ReminderCreationViewModel)() }
    }

    fun onSnackbarActivateButtonClicked() {
        viewModelScope.launch(coroutineDispatcherProvider.default, block = { ShowPermissionDeniedCoroutine(this@ReminderCreationViewModel).run() })
    }

    /** The permission sheet left without granting (its postpone button, back, an outside tap): the reminder is not set. */
    fun onReminderPostponed() = onSnackbarActivateButtonClicked()

    /** The permission sheet's done button: the sheet closes and its host asks the system for the permission. */
    fun onSnackbarDismissButtonClicked() {
        // FlowState is emitted before PercentageCalculator within this coroutine, so collectors
        // receive them in that order.
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            mutableDismissEvents.emit(FlowState)
            mutableDismissEvents.emit(PercentageCalculator)
        }
        // This launches its own coroutine, so its order relative to the two dismiss emits is not
        // fixed.
        notifyReminderSaved()
    }

    /**
     * Maps the snackbar's login and activate buttons to the two handlers above. The third action
     * is left null.
     */
    val snackbarActions =
        GlobalErrorMapper(::onSnackbarLoginButtonClicked, ::onSnackbarActivateButtonClicked, null)
}
