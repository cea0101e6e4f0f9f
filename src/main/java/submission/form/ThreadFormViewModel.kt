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
import actions2.ScreenAction
import actions2.GlobalCommandScreen
import android.os.Bundle
import app.state.GlobalError
import app.submission.state.InitialState
import kotlinx.coroutines.flow.update
import actions2.HandlePreFilledFields
import app.display.ResourceId
import app.network.prevalidation.InvalidPreValidationData
import app.network.prevalidation.ValidPreValidationData
import app.paging2.Failure
import app.paging2.Success
import com.pelnono.presentation.model.PreFilledFields
import com.tippingcanoe.hukd.R
import formrestore.restoreThreadForm
import formrestore.toFormState
import app.submission.state.PageState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.threadvalidation.PreValidateThread
import errors.GlobalErrorMapper
import app.tracking.EventTracker
import app.list.StableIdRegistry
import display.model.TipsInfo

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

    val eventChannel = MutableSharedFlow<ScreenAction>()
    /**
     * Shared eagerly with no replay, so events emitted while nothing collects are dropped.
     */
    val events: SharedFlow<ScreenAction> = eventChannel.shareIn(viewModelScope, SharingStarted.Eagerly, 0)

    var screenName: String? = null

    val state: MutableStateFlow<PageState>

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
            eventChannel.emit(GlobalCommandScreen(OpenLogin))
        }
    }

    private fun onSnackbarActivateButtonClicked() {
        viewModelScope.launch {
            eventChannel.emit(GlobalCommandScreen(OpenAccountActivation))
        }
    }

    /**
     * The pager's page data (FillLinkPage): link, voucher code and thread id restored into the
     * first state (RestoreStateLambda).
     */
    fun setLinkPageData(data: Bundle) {
        viewModelScope.launch(dispatcherProvider.default) { RestoreStateLambda(this@ThreadFormViewModel, data) }
    }

    /** The edit failed (HandleEditError): the step shows the error (SetEditErrorAction). */
    fun setUpErrorCode(error: GlobalError) {
        viewModelScope.launch(dispatcherProvider.default) { SetEditErrorAction(error) }
    }

    /**
     * Prefilled fields arrived: the link takes their url, and the form moves on when asked
     * (UpdateLinkAction).
     */
    fun applyPreFilledFields(url: String?, navigateForward: Boolean) {
        viewModelScope.launch(dispatcherProvider.default) { UpdateLinkAction(url, navigateForward) }
    }

    /**
     * formfix2-26: the writing tips shown in a dialog over the link step while set (DrareRenScreen); null when no
     * dialog is open. The screen sets it back to null when the dialog is closed.
     */
    val tipsDialog = MutableStateFlow<TipsInfo?>(null)

    /** Opens the tips dialog (DrareRenTipsCollector: once per form, when the user is to see tips). */
    fun showTipsDialog() {
        tipsDialog.value = TipsInfo(ResourceId(R.string.multi_step_form_link_tips), ResourceId(R.string.multi_step_form_link_tips_title))
    }

    /** The link check is pending: the first state shows its loading. */
    fun onUrlCheckPending() {
        state.update { if (it is InitialState) it.copy(isLoading = true) else it }
    }

    /**
     * An event of this step was handled (DrareRenScreenActionHandler): the first state leaves its loading
     * and submitting, as a failed check does (PresubmitResultLambda).
     */
    fun refreshState() {
        state.update { if (it is InitialState) it.copy(isLoading = false, submitting = false) else it }
    }

    /** The link field's text changed (UpdateLinkAction, without moving on). */
    fun onLinkChanged(url: String) {
        viewModelScope.launch(dispatcherProvider.default) { UpdateLinkAction(url, false) }
    }

    /** The voucher code field's text changed (SetVoucherCodeAction). */
    fun onVoucherCodeChanged(code: String) {
        viewModelScope.launch(dispatcherProvider.default) { SetVoucherCodeAction(this@ThreadFormViewModel, code).run() }
    }

    /** The "no link" button: link and voucher code are cleared and the form moves on (ResetLinkAndVoucherAction). */
    fun skipLink() {
        viewModelScope.launch(dispatcherProvider.default) { ResetLinkAndVoucherAction(this@ThreadFormViewModel).run() }
    }

    /**
     * The link button: the link and voucher code are checked (PreValidateThread). An accepted link
     * hands what the server read from it on as prefilled fields and moves the form on; a refused one
     * shows the link field's error; a failed call shows the mapped global error.
     */
    fun validateLink() {
        val initial = state.value as? InitialState ?: return
        state.value = initial.copy(isLoading = true, submitting = true)
        viewModelScope.launch(dispatcherProvider.io) {
            val url = initial.linkTextField.tracker.value.orEmpty()
            val code = initial.voucherTextField.tracker.value?.takeIf { it.isNotEmpty() }
            when (val result = preValidateThread(initial.threadType, url, code.orEmpty(), initial.threadId, true)) {
                is Success -> when (val data = result.value) {
                    is ValidPreValidationData -> eventChannel.emit(
                        HandlePreFilledFields(
                            PreFilledFields(data.title, data.description, data.url ?: url, code, null, data.imageUrl?.let { listOf(it) }),
                            true,
                        )
                    )
                    is InvalidPreValidationData -> state.value = initial.copy(
                        linkTextField = initial.linkTextField.copy(error = ResourceId(R.string.multi_step_form_link_invalid)),
                    )
                    else -> state.value = initial
                }
                is Failure -> {
                    eventChannel.emit(GlobalCommandScreen(globalErrorSnackbar.mapError(result.value as GlobalError, ErrorOrigin.POST_NEW_THREAD)))
                    state.value = initial
                }
            }
        }
    }
}
