/*
 * Drives the custom app icon screen. Compose state lives in viewState, which starts as a loading
 * screen of ten placeholder items and is replaced through the error handler's updateContent or by
 * ViewModelAction. One-off commands go into commands and out through uiState: icon changes,
 * account activation and global navigation. The saved state handle keeps the last selected alias,
 * so a recreated instance reruns the selection in init. selectManifestAlias cancels the previous
 * selection job before starting the next one.
 */
package app.customicon.coroutines

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.event.AnalyticsEventName
import app.analytics.event.CompositeTrackingPixelEvent
import app.analytics.event.AnalyticsParamName
import app.common.navigation.GlobalComposeErrorHandlerFactory
import app.comment.model.PepperTopAppBarDisplayModel
import app.display.ResourceId
import app.flow.ScreenState
import app.flow2.CoroutineDispatcherProvider
import app.tracking.EventTracker
import app.common.navigation.OpenAccountActivation
import com.pelnono.analytics.model.OcularAction
import usecase.UserRepositoryFlowUseCase
import kotlinx.collections.immutable.toImmutableList
import com.pelnono.presentation.customappicon.ManifestAliasId
import com.tippingcanoe.hukd.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted

class CustomAppIconViewModel(
  val savedStateHandle: SavedStateHandle,
  private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
  internal val getUserProfile: UserRepositoryFlowUseCase,
  private val analyticsDispatcher: EventTracker,
  globalComposeErrorHandlerFactory: GlobalComposeErrorHandlerFactory,
) : ViewModel() {
  /**
   * No replay and no buffer: emit suspends until each active collector takes the value, and a
   * value emitted with no collector is dropped.
   */
  val commands = MutableSharedFlow<CustomAppIconCommand>()
  /**
   * Collection of commands starts with the first subscriber and stops when the last one leaves, so
   * late subscribers see no earlier commands.
   */
  val uiState = commands.shareIn(
    scope = viewModelScope,
    started = SharingStarted.WhileSubscribed(),
    replay = 0,
  )

  /**
   * Ten ViewType.Item placeholders fill the loading content until a real state replaces it.
   */
  private val _viewState = mutableStateOf(
    ScreenState(
      topAppBar = PepperTopAppBarDisplayModel(
        title = ResourceId(R.string.custom_app_icon),
        onBackClicked = ::onBackClicked,
      ),
      content = LoadingViewState(
        content = buildList { repeat(times = 10) { add(ViewType.Item) } }.toImmutableList(),
      ),
    ),
  )
  /**
   * This is the same MutableState object as _viewState, so writes through viewState, as the error
   * handler and ViewModelAction make, change what the screen reads.
   */
  val viewState = _viewState

  /**
   * Refresh reruns the saved selection (action 0), back emits a global TorveRaEventType command
   * (action 1), and a shown error dismisses the dialog (action 2).
   */
  internal val composeErrorHandler = globalComposeErrorHandlerFactory.create(
    onErrorShown = ViewModelAction(viewModel = this, index = 2),
    onRefreshClicked = ViewModelAction(viewModel = this, index = 0),
    onBackClicked = ViewModelAction(viewModel = this, index = 1),
    updateContent = { content -> viewState.value = viewState.value.withViewState(content) },
    sendViewEvent = {},
    onSnackbarLoginButtonClicked = ::onSnackbarLoginButtonClicked,
    onSnackbarActivateButtonClicked = ::onSnackbarActivateButtonClicked,
  )

  private var selectionJob: Job? = null

  init {
    // We need to restore the saved manifest alias id if any
    if (savedStateHandle.contains("state:is_initialized")) {
      // The stored id may be null, and the flag itself is written only by selectManifestAlias.
      selectManifestAlias(
        manifestAliasId = savedStateHandle["state:selected_manifest_alias_id"],
        isInit = true,
      )
    }
  }

  /** The top bar's back: the screen closes (Dismiss, through the global command handler). */
  internal fun onBackClicked() {
    // Only the top bar reaches this path; the error handler's back uses ViewModelAction index 1
    // instead.
    viewModelScope.launch(Dispatchers.Default) { emitDismiss() }
  }

  /** The error snackbar's login button: the login flow (OpenMssu) for this screen. */
  private fun onSnackbarLoginButtonClicked(ocularAction: OcularAction) {
    viewModelScope.launch(Dispatchers.Default) { logScreenView() }
  }

  private fun onSnackbarActivateButtonClicked() {
    viewModelScope.launch(Dispatchers.Default) { commands.emit(GlobalCommand(OpenAccountActivation)) }
  }

  /** A loaded row's click (its data holder): the icon is tracked and changed. */
  internal fun onIconClicked(dataHolder: Any) {
    // An argument of any other type throws ClassCastException inside the coroutine, before
    // anything is tracked.
    viewModelScope.launch(Dispatchers.Default) { updateCustomAppIcon(dataHolder as CustomAppIconDataHolder) }
  }

  fun selectManifestAlias(
    manifestAliasId: ManifestAliasId?,
    isInit: Boolean,
  ) {
    // Selecting A and then B in quick succession leaves A's job cancelled and only B's running.
    selectionJob?.cancel()
    selectionJob = viewModelScope.launch(Dispatchers.Default) {
      showIconPicker(
        manifestAliasId = manifestAliasId,
        isInit = isInit,
      )
    }

    // The id is written right after launching, not after the job completes, so a recreation during
    // loading still restores it. A null id is stored as null.
    savedStateHandle["state:selected_manifest_alias_id"] = manifestAliasId
    savedStateHandle["state:is_initialized"] = true
  }

  private suspend fun updateCustomAppIcon(dataHolder: CustomAppIconDataHolder) {
    val eventProperties = buildMap {
      // append analytics name
      put(AnalyticsParamName.CUSTOM_APP_ICON_NAME, dataHolder.analyticsName)
    }

    val analyticsEvent = CompositeTrackingPixelEvent(
      eventName = AnalyticsEventName.UPDATE_CUSTOM_APP_ICON_CLICK,
      params = eventProperties,
      ocularContextScreenName = "custom_app_icon",
    )
    // Tracking runs before the command is emitted, so the event is sent even when no collector
    // takes the command.
    analyticsDispatcher.process(analyticsEvent)

    commands.emit(ChangeAppIconCommand(dataHolder.manifestAliasId))
  }
}
