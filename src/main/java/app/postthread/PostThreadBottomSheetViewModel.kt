package app.postthread

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.comment.model.EmptyBottomSheetDisplayModel
import app.comment.model.ErrorEmptyViewDisplayModel
import app.display.ResourceId
import app.flow2.CoroutineDispatcherProvider
import app.model.Authenticated
import app.paging2.Failure
import app.paging2.Success
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R
import usecase.UserRepositoryFlowUseCase
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.lifecycle.SingleLiveEvent
import app.common.navigation.GlobalComposeErrorHandlerFactory

class PostThreadBottomSheetViewModel(
	private val savedStateHandle: SavedStateHandle,
	private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
	private val getUserProfile: UserRepositoryFlowUseCase,
	globalComposeErrorHandlerFactory: GlobalComposeErrorHandlerFactory,
) : ViewModel() {
	private var loadJob: Job? = null

	/**
	 * The sheet's picks and commands, each delivered once: the fragment turns a thread type or the
	 * referral offer into its result and a Global command into the command handler's call.
	 */
	val mutableState = SingleLiveEvent<PostThreadBottomSheetItem>()

	val state: SingleLiveEvent<PostThreadBottomSheetItem> = mutableState

	private val stateFlow = MutableStateFlow<ViewState>(
		LoadingState(
			content = buildModel(null),
		),
	)

	val uiState: StateFlow<ViewState> = stateFlow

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
			context = coroutineDispatcherProvider.default,
			block = {
				stateFlow.update {
					LoadingState(
						content = buildModel(null),
					)
				}
				// The signed-in user, as stored: the referral offer entry needs its links and flags.
				getUserProfile.observe(Unit)
					.collect { result ->
						when (result) {
							is Success -> {
								val model = buildModel(result.value as? Authenticated)
								stateFlow.update {
									LoadedState(
										content = model,
									)
								}
							}
							is Failure -> {
								stateFlow.update {
									ErrorState(
										content = EmptyBottomSheetDisplayModel(
											ResourceId(R.string.dialog_post_new_thread_deal_header),
											ErrorEmptyViewDisplayModel(),
										),
									)
								}
							}
						}
					}
			},
		)
		// The flag is set as soon as the load is launched, not when it completes, so a recreated
		// view model reloads even if the first request never finished.
		savedStateHandle[STATE_HAS_LOADED] = true
	}

	/** A click on an entry sends it to [state]. */
	fun onItemClicked(item: PostThreadBottomSheetItem) {
		mutableState.value = item
	}

	private fun buildModel(user: Authenticated?) = PostThreadBottomSheetDisplayModel(
		ResourceId(R.string.dialog_post_new_thread_deal_header),
		buildList<PostThreadBottomSheetItem> {
			// The kinds a member can post; the referral offer only when the user has both of its links.
			listOf(ThreadType.DEAL, ThreadType.VOUCHER, ThreadType.DISCUSSION).forEach { add(ThreadTypeSelected(it)) }
			val submissionLink = user?.linkToSubmissionReferralCodePage
			val profileLink = user?.linkToProfileReferralCodesPage
			if (user != null && !submissionLink.isNullOrBlank() && !profileLink.isNullOrBlank()) {
				add(PostReferralOfferThread(submissionLink, profileLink, user.hasReferralOfferSubmissionSpotsLeft, user.isEligibleForReferralOfferSubmission))
			}
		}.toImmutableList(),
	)

	companion object {
		private const val STATE_HAS_LOADED = "state:is_initialized"
	}
}
