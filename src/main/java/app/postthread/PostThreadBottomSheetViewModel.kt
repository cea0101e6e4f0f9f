package app.postthread

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.bottomsheet.PostThreadFooterItem
import app.common.navigation.GlobalComposeErrorHandlerFactory
import app.common.navigation.OpenAccountActivation
import app.common.navigation.OpenMssu
import app.common.navigation.TrackScreenView
import app.comment.model.EmptyBottomSheetDisplayModel
import app.di.AnalyticsParams
import app.display.ResourceId
import app.flow.ScreenState
import app.flow2.CoroutineDispatcherProvider
import app.profile.GetUserProfile
import com.pelnono.analytics.model.OcularAction
import com.pelnono.analytics.model.OcularContext
import com.tippingcanoe.hukd.R
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.lifecycle.SingleLiveEvent

class PostThreadBottomSheetViewModel(
	private val savedStateHandle: SavedStateHandle,
	private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
	private val getUserProfile: GetUserProfile,
	globalComposeErrorHandlerFactory: GlobalComposeErrorHandlerFactory,
) : ViewModel() {
	private var loadJob: Job? = null

	/**
	 * Created with the argument 1, as the other command emitters here call l directly without
	 * switching context.
	 */
	private val _commands = SingleLiveEvent<PostThreadCommand>()

	val commands: SingleLiveEvent<PostThreadCommand> = _commands

	private val stateFlow = MutableStateFlow(
		ScreenState(
			viewState = LoadingState(
				content = buildModel(),
			),
		),
	)

	val uiState: StateFlow<ScreenState> = stateFlow

	val errorHandler = DelegateHolder.create(
		errorHandlerFactory = globalComposeErrorHandlerFactory,
		tag = PostThreadErrorTag,
		onRetry = { reload(forceNetworkRefresh = true) },
		onCancel = { _commands.setValue(DismissCommand) },
		setErrorMessage = { errorMessage ->
			stateFlow.update { screenState -> screenState.withErrorMessage(errorMessage) }
		},
		onGlobalCommand = { command ->
			withContext(coroutineDispatcherProvider.Main) {
				// Commands are emitted on the main dispatcher because this callback can be invoked
				// from a background context.
				_commands.setValue(SendGlobalCommand(command))
			}
		},
		onSnackbarSucceeded = ::onSnackbarLoginButtonClicked,
		onSnackbarCanceled = ::onSnackbarActivateButtonClicked,
	)

	init {
		// The key exists only after an earlier reload call, so a fresh screen stays in its initial
		// loading state until reload is called, while a restored one refetches from the network.
		if (savedStateHandle.contains(STATE_HAS_LOADED)) {
			reload(forceNetworkRefresh = true)
		}
	}

	fun reload(forceNetworkRefresh: Boolean) {
		// Only one load runs at a time; a retry cancels the previous collection so an older result
		// cannot overwrite a newer state.
		loadJob?.cancel()
		loadJob = viewModelScope.launch(
			context = coroutineDispatcherProvider.Default,
			block = {
				stateFlow.update { screenState ->
					screenState.withViewState(
						viewState = LoadingState(
							content = buildModel(),
						),
					)
				}
				// The profile request takes the inverted flag.
				getUserProfile(AnalyticsParams(), !forceNetworkRefresh)
					.collect { result ->
						result
							.onRight {
								// The loaded content is rebuilt rather than taken from the profile
								// result; the profile only decides between loaded and error.
								val model = buildModel()
								stateFlow.update { screenState ->
									screenState.withViewState(
										viewState = LoadedState(
											content = model,
										),
									)
								}
							}
							.onLeft { error ->
								stateFlow.update { screenState ->
									screenState.withViewState(
										viewState = ErrorState(
											content = EmptyBottomSheetDisplayModel(error),
										),
									)
								}
							}
					}
			},
		)
		// The flag is set as soon as the load is launched, not when it completes, so a recreated
		// view model reloads even if the first request never finished.
		savedStateHandle[STATE_HAS_LOADED] = true
	}

	fun trackScreenView() {
		viewModelScope.launch {
			val command = SendGlobalCommand(
				TrackScreenView(
					OcularContext(
						JSONObject().apply {
							put("screen_name", "post_thread_bottom_sheet")
						}.toString(),
					),
				),
			)
			// The command is built before switching, and only the emission moves to the main
			// dispatcher.
			withContext(coroutineDispatcherProvider.Main) {
				_commands.setValue(command)
			}
		}
	}

	fun onSnackbarLoginButtonClicked(ocularAction: OcularAction) {
		_commands.setValue(SendGlobalCommand(OpenMssu(ocularAction)))
	}

	fun onSnackbarActivateButtonClicked() {
		_commands.setValue(SendGlobalCommand(OpenAccountActivation))
	}

	private fun buildModel() = PostThreadBottomSheetDisplayModel(
		ResourceId(R.string.dialog_post_new_thread_deal_header),
		buildList {
			// Item clicks emit their command straight to the command stream, and the footer is
			// always the last entry.
			addAll(createPostThreadItems { command: PostThreadCommand -> _commands.setValue(command) })
			add(PostThreadFooterItem)
		}.toImmutableList(),
	)

	companion object {
		private const val STATE_HAS_LOADED = "state:is_initialized"
	}
}
