package submission

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.navigation.Close
import app.common.navigation.Command
import app.common.navigation.NavigationBack
import app.common.navigation.ShowGlobalToast
import app.display.ResourceId
import app.display.ToastDisplayModel
import app.flow2.CoroutineDispatcherProvider
import app.lifecycle.SingleLiveEvent
import app.network.api.CreatorProgramApi
import app.tracking.EventTracker
import com.tippingcanoe.hukd.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The form as the screen shows it; [error] is the message under it (a string resource), if any. */
data class CreatorProgramSubmissionState(
    val channelUrl: String = "",
    val message: String = "",
    val isSubmitting: Boolean = false,
    val error: Int? = null,
)

/**
 * The creator program application form: the user's channel link and message (kept in the saved state), posted to
 * the API on submit; a sent application is confirmed with a toast and closes the screen. [commands] go to the global
 * command handler.
 */
class CreatorProgramSubmissionViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dispatchers: CoroutineDispatcherProvider,
    private val creatorProgramApi: CreatorProgramApi,
    val tracker: EventTracker,
) : ViewModel() {

    val commands = SingleLiveEvent<Command>()

    private val _state = MutableStateFlow(
        CreatorProgramSubmissionState(
            channelUrl = savedStateHandle["state:channel_url"] ?: "",
            message = savedStateHandle["state:message"] ?: "",
        ),
    )
    val state: StateFlow<CreatorProgramSubmissionState> = _state

    fun onChannelUrlChanged(channelUrl: String) {
        savedStateHandle["state:channel_url"] = channelUrl
        _state.update { it.copy(channelUrl = channelUrl, error = null) }
    }

    fun onMessageChanged(message: String) {
        savedStateHandle["state:message"] = message
        _state.update { it.copy(message = message) }
    }

    fun onBackClicked() {
        commands.value = NavigationBack
    }

    /** Posts the application; a blank channel link is refused before it is sent. */
    fun onSubmitClicked() {
        val form = _state.value
        if (form.isSubmitting) return
        if (form.channelUrl.isBlank()) {
            _state.update { it.copy(error = R.string.creator_program_submission_channel_required) }
            return
        }
        _state.update { it.copy(isSubmitting = true, error = null) }
        viewModelScope.launch {
            val sent = withContext(dispatchers.io) {
                runCatching { creatorProgramApi.submit(form.channelUrl.trim(), form.message.trim()).execute().isSuccessful }
                    .getOrDefault(false)
            }
            if (sent) {
                commands.value = ShowGlobalToast(ToastDisplayModel(ResourceId(R.string.creator_program_submission_sent)))
                commands.value = Close
            } else {
                _state.update { it.copy(isSubmitting = false, error = R.string.creator_program_submission_failed) }
            }
        }
    }
}
