package com.pelnono.presentation.threaddetail

import app.threaddetail.CommentAction
import app.threaddetail.StartEditCommentActivity
import app.threaddetail.InitialState
import app.threaddetail.LoadedThreadState
import app.threaddetail.MainItemId
import app.threaddetail.ReplyId
import app.threaddetail.RestoredState
import app.threaddetail.ThreadHeaderDataHolder

import errors.GlobalErrorMapper

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.MutableLiveData
import app.lifecycle.SingleLiveEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.pelnono.bottomsheet.BottomSheet
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R

import app.list.AdapterOnBindItemCollectorFactory
import app.tracking.EventTracker
import app.list.AdapterOnBindItemCollector
import app.flow2.CoroutineDispatcherProvider
import app.list.StableIdRegistry
import analytics.MainCommentDetailAnalyticsHelper

import events.CommentDialogAction
import app.threaddetail.CommentLikerArgs
import usecase.DeleteCommentRequest
import app.paging2.Failure
import app.paging2.Success
import android.os.Bundle
import app.threaddetail.StartMainCommentDetailActivity
import app.adapter.delegates.UpdateReplyTo

import app.threaddetail2.Logger
import app.logging.LogCategory

import app.common.navigation.ShowMenuSheet

import app.common.navigation.MenuSheetContent
import app.common.navigation.GlobalErrorMapperFactory

import app.state.GlobalError
import app.common.navigation.OpenAccountActivation
import app.common.navigation.OpenMssu
import com.pelnono.analytics.model.OcularAction
import com.pelnono.analytics.model.OcularContext
import org.json.JSONObject

import app.user.usecase.IgnoreUserUseCaseImpl

import app.comment2.CommentFetcher
import app.comment2.CommentListPager
import app.comment2.CommentChildrenAroundLoader
import app.comment2.ChannelStateUpdater
import app.comment2.DeleteCommentUseCase

import app.reactions.AddReactionUseCase
import app.reactions.RemoveReactionUseCase
import app.reactions.RemoveReactionParams
import app.reactions.AddReactionParams
import app.model.ReactionType
import com.pelnono.presentation.comment.Reaction
import app.threaddetail.StartUserProfileActivity
import app.model.OcularContextMapper
import app.threaddetail.GapLoadState
import app.comment2.BottomGapItem
import app.comment2.TopGapItem
import app.model.CommentSort
import app.model.outcome.CommentFilter
import app.model.outcome.ReplyThreadRequest
import com.pelnono.presentation.model.SortValueMapper.toStorageValue
import comments.GapRange

class MainCommentDetailViewModel(
	private val savedStateHandle: SavedStateHandle,
	private val analyticsDispatcher: EventTracker,
	val coroutineDispatcherProvider: CoroutineDispatcherProvider,
	adapterOnBindItemCollectorFactory: AdapterOnBindItemCollectorFactory,
	mainCommentDetailFlowCollectorFactory: MainCommentDetailFlowCollectorFactory,
	private val fetchCommentReplyList: ChannelStateUpdater,
	private val paginateCommentList: CommentListPager,
	private val paginateCommentListFromGap: CommentFetcher,
	private val fetchCommentChildrenAround: CommentChildrenAroundLoader,
	private val addReaction: AddReactionUseCase,
	private val removeReaction: RemoveReactionUseCase,
	private val deleteComment: DeleteCommentUseCase,
	private val ignoreUser: IgnoreUserUseCaseImpl,
	uniqueIdProvider: StableIdRegistry,
	private val mainCommentDetailAnalyticsHelper: MainCommentDetailAnalyticsHelper,
	globalErrorMapperFactory: GlobalErrorMapperFactory
) : ViewModel() {

	private val mutableUiState = MutableLiveData<Any>()

	/**
	 * Current state of the screen.
	 */
	val uiState: MutableLiveData<Any> = mutableUiState

	private val mutableEvents = SingleLiveEvent<Any>()

	/**
	 * Events to be consumed by the screen.
	 */
	val events: SingleLiveEvent<Any> = mutableEvents

	/**
	 * A set, so a comment reported as expanded more than once is stored once, in the order it was
	 * first expanded.
	 */
	private val expandedCommentIds = LinkedHashSet<Long>()

	private var commentReplyJob: Job? = null
	private var pendingJob: Job? = null

	/**
	 * The collector reports each comment id it expands through this callback, which records it in
	 * expandedCommentIds.
	 */
	internal val adapterOnBindItemCollector: AdapterOnBindItemCollector = adapterOnBindItemCollectorFactory.create(
			viewModelScope
	) { position: Int, _: Int -> expandedCommentIds.add(position.toLong()) }

	/** The screen's analytics sender (the fragment tracks its screen views with it). */
	val tracker: EventTracker get() = analyticsDispatcher

	private val snackbarConfig = GlobalErrorMapper(
			::onSnackbarLoginButtonClicked,
			::onSnackbarActivateButtonClicked,
			R.dimen.deal_thread_detail_snackbar_elevation
	)

	/**
	 * Flow collector responsible for loading the main comment and its replies.
	 */
	private val commentDetailCollector: CommentListManager = mainCommentDetailFlowCollectorFactory.create(
			viewModelScope,
			snackbarConfig,
			{ commentId: Long? -> reload(commentId) },
			{ error: GlobalError -> showGlobalError(error) },
			{ event: Any -> mutableEvents.setValue(event) },
			{ error: GlobalError, action: CommentAction -> showCommentActionError(error, action) },
			{ state: Any -> mutableUiState.setValue(state) }
	)

	/**
	 * Thread ID of the main comment.
	 */
	private var threadId = 0L

	/**
	 * [ThreadType] of the current thread.
	 */
	private var threadType: ThreadType

	/**
	 * Parent comment ID of the main comment.
	 */
	private var parentCommentId = 0L

	/**
	 * Whether new replies can be created.
	 */
	private var canReply = false

	/**
	 * Extra tracking information which can be supplied to analytics.
	 */
	private var extraTrackingInformation : String? = null

	private var welrezoRecommendationId: String? = null

	/**
	 * Should the feed display a preview of the thread
	 */
	private var showThreadPreview: Boolean = false

	init {
		// A stored parent comment ID means the arguments were already saved before, so they are restored and loaded again.
		if (savedStateHandle.contains("state:parent_comment_id")) {
			// The presence of "state:parent_comment_id" marks a restore, because load() writes the
			// "state:" keys. Every key read with !! here is always written there, so it is present
			// too.
			threadId = savedStateHandle.get<Number>("state:thread_id")!!.toLong()
			threadType = savedStateHandle.get<ThreadType>("state:thread_type")!!
			parentCommentId = savedStateHandle.get<Number>("state:parent_comment_id")!!.toLong()
			canReply = savedStateHandle.get<Boolean>("state:can_reply")!!
			extraTrackingInformation = savedStateHandle.get<String>("state:extra_tracking_information")
			welrezoRecommendationId = savedStateHandle.get<String>("state:welrezo_recommendation_id")
			showThreadPreview = savedStateHandle.get<Boolean>("state:show_thread_preview")!!
			// Placeholder rows are one main item plus five replies, with ids from index 0 for the
			// main item and 0..4 for the replies. Both branches build the same ids so the skeleton
			// rows keep stable ids across a restore.
			mutableUiState.setValue(RestoredState(
					buildList {
						add(MainItemId(uniqueIdProvider.getStableId(MainItemId::class.java, 0)))
						addAll(List(5) { index -> ReplyId(uniqueIdProvider.getStableId(ReplyId::class.java, index)) })
					}
			))
			// clearState is true because nothing from the previous process is kept in memory, so
			// loading starts from empty state.
			load(
					id = threadId,
					type = threadType,
					parentCommentId = parentCommentId,
					selectedId = null,
					canReply = canReply,
					extraTrackingInformation = extraTrackingInformation,
					welrezoRecommendationId = welrezoRecommendationId,
					showThreadPreview = showThreadPreview,
					clearState = true
			)
		} else {
			// Without saved state, the arguments come from the "state:default_" keys. Only the
			// placeholder state is published here and no load starts; load() must be called later,
			// and it writes the "state:" keys used on restore.
			threadId = savedStateHandle.get<Number>("state:default_thread_id")!!.toLong()
			threadType = savedStateHandle.get<ThreadType>("state:default_thread_type")!!
			parentCommentId = savedStateHandle.get<Number>("state:default_parent_comment_id")!!.toLong()
			canReply = savedStateHandle.get<Boolean>("state:default_can_reply")!!
			extraTrackingInformation = savedStateHandle.get<String>("state:default_extra_tracking_information")
			welrezoRecommendationId = savedStateHandle.get<String>("state:default_welrezo_recommendation_id")
			showThreadPreview = savedStateHandle.get<Boolean>("state:default_show_thread_preview")!!
			mutableUiState.setValue(InitialState(
					buildList {
						add(MainItemId(uniqueIdProvider.getStableId(MainItemId::class.java, 0)))
						addAll(List(5) { index -> ReplyId(uniqueIdProvider.getStableId(ReplyId::class.java, index)) })
					}
			))
		}
	}

	// region [Callbacks]
	fun openCommentDialog(dataHolder: CommentDisplayModel.DataHolder) {
		mutableEvents.setValue(CommentDialogAction(dataHolder.commentId))
	}

	fun openReplies(dataHolder: CommentDisplayModel.DataHolder.Regular) {
		val extraTrackingInformation = extraTrackingInformation
		// The last argument is false here and true in onReplyClicked. Opening the replies screen
		// passes the reply target without the reply-click flag.
		val replyTo = ReplyTo(dataHolder.userId, dataHolder.username, dataHolder.commentId, false)
		val showThreadPreview = showThreadPreview
		// The tracking text and the preview flag come from this screen, while the recommendation
		// id and reply permission come from the tapped comment.
		mutableEvents.setValue(StartMainCommentDetailActivity(
				dataHolder.threadId,
				dataHolder.commentId,
				dataHolder.threadType,
				replyTo,
				extraTrackingInformation,
				dataHolder.welrezoRecommendationId,
				dataHolder.canReply,
				showThreadPreview
		))
	}

	fun onReplyClicked(dataHolder: CommentDisplayModel.DataHolder.Regular) {
		val replyTo = ReplyTo(dataHolder.userId, dataHolder.username, dataHolder.commentId, true)
		mutableEvents.setValue(UpdateReplyTo(dataHolder.canReply, replyTo))
	}

	fun changeSortOrder(isAscending: Boolean) {
		// Sorting is ignored until the comments have loaded, because the collector has no list to
		// reorder before then.
		if (uiState.value !is LoadedThreadState) return
		viewModelScope.launch(coroutineDispatcherProvider.io) {
			commentDetailCollector.sort(isAscending)
		}
	}

	fun onThreadHeaderClicked(threadHeaderDataHolder: ThreadHeaderDataHolder) {
		// The header holder itself is sent as the event; the screen decides where it leads.
		viewModelScope.launch(coroutineDispatcherProvider.main) {
			mutableEvents.setValue(threadHeaderDataHolder)
		}
	}

	fun goToCommentReplyId(dataHolder: CommentDisplayModel.DataHolder.Regular) {
		val commentId = dataHolder.repliedToCommentId ?: return
		// Only one jump to a reply runs at a time. Further taps are logged and dropped until the
		// running reload clears commentReplyJob.
		if (commentReplyJob != null) {
			Logger.log(LogCategory.LEGACY_KT, "MainCommentDetailVM", "goToCommentReplyId() already in progress.")
		} else {
			commentReplyJob = viewModelScope.launch(coroutineDispatcherProvider.io) {
				reload(commentId)
				commentReplyJob = null
			}
		}
	}

	/**
	 * Shows the context menu of a regular comment.
	 *
	 * @param dataHolder       The comment on which the menu is shown.
	 */
	fun showCommentContextMenu(dataHolder: CommentDisplayModel.DataHolder) {
		// Only regular comments get a context menu; other data holders are ignored.
		if (dataHolder is CommentDisplayModel.DataHolder.Regular) {
			mutableEvents.setValue(ShowMenuSheet(MenuSheetContent(
					R.string.bottom_sheet_context_menu_title_comment,
					R.menu.fragment_thread_context_menu_comment,
					null,
					::onCommentBottomSheetAction,
					dataHolder,
					BottomSheet(MenuItemsUpdater(dataHolder)),
					dataHolder.username,
					null
			)))
		}
	}

	/**
	 * The comment menu's pick ("result_key:item_id") on the comment it was opened on
	 * ("result_key:payload"): the likers, its quote in the editor, its report, the comment's delete (the list loads again once done), the
	 * author ignored (an error is shown with [CommentAction.IGNORE_USER]).
	 */
	fun onCommentBottomSheetAction(requestKey: String, result: Bundle) {
		val dataHolder = result.getParcelable<CommentDisplayModel.DataHolder.Regular>("result_key:payload") ?: return
		when (result.getInt("result_key:item_id")) {
			R.id.menu_see_likers -> mutableEvents.setValue(CommentLikerArgs(dataHolder.commentId))
			// The comment's editor, on its stored content (the thread's CommandHandler starts it the same way).
			R.id.menu_edit -> mutableEvents.setValue(StartEditCommentActivity(dataHolder.contentKey, dataHolder.threadId, dataHolder.threadType, dataHolder.parentCommentId))
			R.id.menu_quote -> mutableEvents.setValue(app.threaddetail.StartQuoteCommentActivity(dataHolder.contentKey, dataHolder.username, dataHolder.threadId, dataHolder.threadType))
			R.id.menu_report -> mutableEvents.setValue(app.threaddetail.ReportCommentDestination(dataHolder.threadId, dataHolder.threadType, dataHolder.commentId))
			R.id.menu_delete -> viewModelScope.launch(coroutineDispatcherProvider.io) {
				if (deleteComment.deleteComment(DeleteCommentRequest(dataHolder.threadId, dataHolder.commentId)) is Success) reload(null)
			}
			R.id.menu_ignore -> viewModelScope.launch(coroutineDispatcherProvider.io) {
				val outcome = ignoreUser(dataHolder.userId)
				if (outcome is Failure) showCommentActionError(outcome.value as GlobalError, CommentAction.IGNORE_USER) else reload(null)
			}
		}
	}

	/**
	 * The comment's reaction taken back (the like button of a comment that has one).
	 */
	fun removeReaction(commentId: Long, threadId: Long) {
		viewModelScope.launch(coroutineDispatcherProvider.io) {
			reactToComment(commentId, null, threadId)
		}
	}

	/**
	 * The comment's reaction set ([reaction]) or taken back (null), with this screen's ocular context
	 * (as ThreadDetailViewModel's ReactToCommentCoroutine); a failure goes to the global error callback.
	 */
	suspend fun reactToComment(commentId: Long, reaction: Reaction?, threadId: Long) {
		val ocularContext = OcularContextMapper.toOcularContext2(mainCommentDetailAnalyticsHelper.buildOcularContext(threadId, null))
		val result = if (reaction != null) {
			addReaction.addReaction(AddReactionParams(threadId, commentId, ReactionType.valueOf(reaction.name), ocularContext))
		} else {
			removeReaction.removeReaction(RemoveReactionParams(threadId, commentId, ocularContext))
		}
		if (result is Failure) showGlobalError(result.value as GlobalError)
	}

	/** The liker list of the comment (as ThreadDetailEventHandler kind 15). */
	fun showLikerListScreen(dataHolder: CommentDisplayModel.DataHolder.Regular) {
		mutableEvents.setValue(CommentLikerArgs(dataHolder.commentId))
	}

	/** The comment author's profile (as ThreadDetailViewModel.startUserActivity). */
	fun showUserProfileScreen(dataHolder: CommentDisplayModel.DataHolder.Regular) {
		mutableEvents.setValue(StartUserProfileActivity(dataHolder.userId, dataHolder.hasProfileUserTypeBanner))
	}

	/**
	 * The footer's retry (the reply list failed to load): the list loads again, as
	 * ThreadListViewModel.showThreadListFromFooter, once the comments are shown.
	 */
	fun showCommentReplyListFromFooter() {
		if (uiState.value is LoadedThreadState) reload(null)
	}

	/**
	 * The gap above the first reply (the earlier replies not loaded yet) tapped: the replies before it are
	 * loaded into the reply list; the gap shows its top loading / error state meanwhile.
	 */
	fun onTopGapClicked(gap: CommentDisplayModel.DataHolder.Gap) {
		if (pendingJob != null) return
		pendingJob = viewModelScope.launch(coroutineDispatcherProvider.io) {
			commentDetailCollector.setLoadingState(gap.commentId, GapLoadState.LOADING_TOP)
			val result = paginateCommentListFromGap.fetch(TopGapItem(replyList(gap), gap.sortValue.toStorageValue()))
			commentDetailCollector.setLoadingState(gap.commentId, if (result is Success) GapLoadState.DEFAULT else GapLoadState.ERROR_TOP)
			pendingJob = null
		}
	}

	/**
	 * A gap between replies tapped: the replies after it are loaded; the gap's position and the offset of
	 * the row below it are kept (the manager's lastGapRange) so the list keeps that row in place.
	 */
	fun onGapClicked(gap: CommentDisplayModel.DataHolder.Gap, position: Int, offset: Int) {
		if (pendingJob != null) return
		pendingJob = viewModelScope.launch(coroutineDispatcherProvider.io) {
			commentDetailCollector.setLoadingState(gap.commentId, GapLoadState.LOADING_BOTTOM)
			val result = paginateCommentListFromGap.fetch(BottomGapItem(replyList(gap), gap.sortValue.toStorageValue()))
			if (result is Success) {
				// Kept before the gap's row goes back to its idle state: that state (or the loaded rows') carries the place.
				commentDetailCollector.lastGapRange = GapRange(position, gap.commentId, offset)
				commentDetailCollector.setLoadingState(gap.commentId, GapLoadState.DEFAULT)
			} else {
				commentDetailCollector.setLoadingState(gap.commentId, GapLoadState.ERROR_BOTTOM)
			}
			pendingJob = null
		}
	}

	/** The stored reply list of the main comment (oldest first, as this screen shows it). */
	private fun replyList(gap: CommentDisplayModel.DataHolder.Gap) =
			ReplyThreadRequest(CommentFilter.REGULAR, CommentSort.OLDEST_FIRST, gap.threadId, parentCommentId)

	/**
	 * clearState is false so the current list is kept while the same thread reloads around the
	 * selected comment. A null id reloads without a selection.
	 */
	fun reload(selectedCommentId: Long?) {
		load(
				id = threadId,
				type = threadType,
				parentCommentId = parentCommentId,
				selectedId = selectedCommentId,
				canReply = canReply,
				extraTrackingInformation = extraTrackingInformation,
				welrezoRecommendationId = welrezoRecommendationId,
				showThreadPreview = showThreadPreview,
				clearState = false
		)
	}

	/**
	 * Loads the comments and keeps the arguments in the saved state.
	 */
	fun load(
			id: Long,
			type: ThreadType,
			parentCommentId: Long,
			selectedId: Long?,
			canReply: Boolean,
			extraTrackingInformation: String?,
			welrezoRecommendationId: String?,
			showThreadPreview: Boolean,
			clearState: Boolean
	) {
		// The collector load is started before the arguments are written to the saved state and to
		// the fields, so callbacks it runs synchronously still see the previous values. selectedId
		// is not saved, so a restore always loads with no selected comment.
		commentDetailCollector.startCommentLoad(
				id,
				type,
				parentCommentId,
				selectedId,
				canReply,
				extraTrackingInformation,
				welrezoRecommendationId,
				showThreadPreview,
				clearState
		)
		// Writing "state:parent_comment_id" here makes the next creation of this ViewModel take
		// the restore branch in init.
		savedStateHandle["state:thread_id"] = id
		savedStateHandle["state:thread_type"] = type
		savedStateHandle["state:parent_comment_id"] = parentCommentId
		savedStateHandle["state:can_reply"] = canReply
		savedStateHandle["state:extra_tracking_information"] = extraTrackingInformation
		savedStateHandle["state:welrezo_recommendation_id"] = welrezoRecommendationId
		savedStateHandle["state:show_thread_preview"] = showThreadPreview
		threadId = id
		threadType = type
		this.parentCommentId = parentCommentId
		this.canReply = canReply
		this.extraTrackingInformation = extraTrackingInformation
		this.welrezoRecommendationId = welrezoRecommendationId
		this.showThreadPreview = showThreadPreview
	}

	/**
	 * The snackbar's log-in button (an error asked the user to sign in) opens the sign-in flow from
	 * this screen; its activate button the account activation.
	 */
	private fun onSnackbarLoginButtonClicked(action: OcularAction) {
		mutableEvents.setValue(OpenMssu(OcularContext(JSONObject().put("screen_name", "comment_replies").toString())))
	}

	private fun onSnackbarActivateButtonClicked() {
		mutableEvents.setValue(OpenAccountActivation)
	}

	// endregion

	companion object {

		/**
		 * The event is emitted on the main thread from the calling coroutine.
		 */
		private suspend fun MainCommentDetailViewModel.showGlobalError(error: GlobalError) {
			withContext(coroutineDispatcherProvider.main) {
				mutableEvents.setValue(error)
			}
		}

		private suspend fun MainCommentDetailViewModel.showCommentActionError(
			error: GlobalError,
			action: CommentAction
		) {
			withContext(coroutineDispatcherProvider.main) {
				mutableEvents.setValue(error)
				mutableEvents.setValue(action)
			}
		}
	}
}
