package app.reminder.creation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import errors.GlobalErrorMapper as ThirdPartyAuthenticatorBundle
import app.common.navigation.GlobalErrorMapperFactory
import app.date.DateValue
import app.display.ResourceId
import app.flow2.CoroutineDispatcherProvider
import app.ids.LongId
import app.permissions.PermissionsChecker
import reminder.ReminderFetcher
import app.tagged.TaggedHolder
import app.time.PagedStorage2
import com.pelnono.analytics.model.OcularAction
import com.pelnono.analytics.model.OcularContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Screen state for choosing a thread reminder; work launched here runs on the default dispatcher
 * inside viewModelScope, so it is cancelled when the view model is cleared.
 */
class ReminderCreationViewModel(
    savedStateHandle: SavedStateHandle,
    private val timeProvider: PagedStorage2,
    globalErrorMapperFactory: GlobalErrorMapperFactory,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val threadReminderAnalyticsSender: TaggedHolder,
    private val addThreadReminder: ReminderFetcher,
    private val reminderPermissionsChecker: PermissionsChecker,
) : ViewModel() {

    companion object {
        const val THREAD_ID_KEY = "thread_id"
    }

    private val mutableResult = MutableLiveData<Any>()
    val result: MutableLiveData<Any> = mutableResult

    /**
     * Replay of one lets a collector that subscribes after emission still receive the last dismiss
     * event; SUSPEND makes emitters wait rather than drop events when the buffer is full.
     */
    private val mutableDismissEvents = MutableSharedFlow<Any>(replay = 1, onBufferOverflow = BufferOverflow.SUSPEND)
    val dismissEvents = mutableDismissEvents

    /**
     * Same replay and overflow rules as the dismiss events, so a snackbar requested before the
     * screen collects is still shown.
     */
    private val mutableSnackbarEvents = MutableSharedFlow<Any>(replay = 1, onBufferOverflow = BufferOverflow.SUSPEND)
    val snackbarEvents: MutableSharedFlow<Any> = mutableSnackbarEvents

    private val mutableNavigationEvents = MutableSharedFlow<Any>(replay = 1, onBufferOverflow = BufferOverflow.SUSPEND)
    val navigationEvents = mutableNavigationEvents

    /**
     * Null when the saved state holds no thread id under THREAD_ID_KEY; otherwise the raw Long is
     * wrapped in LongId.
     */
    var threadId = savedStateHandle.get<Long>(THREAD_ID_KEY)?.let(::LongId)

    var dateValue: DateValue? = null
    var ocularContext: OcularContext? = null

    fun logReminderOption(reminderOption: ResourceId) {
        viewModelScope.launch(coroutineDispatcherProvider.default, block = SnackbarShower(reminderOption, this))
    }

    fun notifyReminderSaved() {
        viewModelScope.launch(coroutineDispatcherProvider.default, block = NotifyReminderSavedCoroutine(this))
    }

    fun onSnackbarLoginButtonClicked(ocularAction: OcularAction) {
    }

    fun onSnackbarActivateButtonClicked() {
        viewModelScope.launch(coroutineDispatcherProvider.default, block = ShowPermissionDeniedCoroutine(this))
    }

    /**
     * Built after the handler functions are declared and passed as references, so the bundle calls
     * whatever those members do at click time.
     */
    val snackbarActions =
        ThirdPartyAuthenticatorBundle(::onSnackbarLoginButtonClicked, ::onSnackbarActivateButtonClicked, null)
}
