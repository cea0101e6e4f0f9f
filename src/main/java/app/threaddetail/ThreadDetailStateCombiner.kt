/*
 * Turns each thread-detail load state and the current action state into one ThreadDetailScreen:
 * the content to show, at most one one-shot event, a flag that hides thread actions, and an
 * optional id to redirect to. A call runs in a fixed order. It updates the remembered thread,
 * picks a type-mismatch empty state, or else builds content from the load status and result. It
 * then derives the event, and finally rewrites the content for a pending scroll target, a pending
 * comment id or a requested refresh. Only the Ref holders and view model fields carry state
 * between calls, and invoke both reads and clears them, so each result also depends on earlier
 * calls.
 */
package app.threaddetail

import app.common.navigation.ShowSnackbar
import app.comments.CommentingLocked
import app.content.FooterType
import app.display.ActionButton
import app.display.ResourceText
import app.display.SnackbarAction
import app.display.ViewSnackbar
import app.events.eventOf
import app.forum.ThreadDetail
import app.loading.hasNoContent
import app.paging2.Failure
import app.paging2.LoadAction
import app.paging2.LoadStatus
import app.paging2.Loadable
import app.paging2.Success
import app.state.NetworkError
import app.thread.matchesExpectedType
import app.thread.toThreadType
import app.threaddetail.mapping.buildCommentsContent
import app.threaddetail.mapping.skeletonContent
import app.util.toErrorText
import app.util.valueOrNull
import com.pelnono.presentation.thread.ThreadType
import app.threaddetail.CommentItem
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel2
import com.pelnono.presentation.threaddetail.requestContentRefresh
import com.tippingcanoe.hukd.R
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.Ref.BooleanRef

/**
 * Holds the fixed request parameters of one thread screen plus three mutable Ref holders shared
 * with the caller; lastComment, pendingCommentId and refreshRequested are written inside invoke
 * and keep their values from one invocation to the next.
 */
class ThreadDetailStateCombiner(
    private val viewModel: ThreadDetailViewModel2,
    private val threadType: ThreadType,
    private val threadId: Long,
    private val source: String,
    private val referrer: String,
    private val lastComment: Ref.ObjectRef<ThreadDetail?>,
    private val pendingCommentId: Ref.ObjectRef<Long?>,
    private val refreshRequested: BooleanRef,
    private val sortEnabled: Boolean,
    private val commentIdAnchor: Long?,
    private val shouldRefresh: Boolean,
) {
    /**
     * Runs once per emitted load state; the status and data pair read at the top drives every
     * later step, and the content chosen in the middle decides which event and which anchor
     * rewrite apply afterwards.
     */
    suspend operator fun invoke(
        threadDetailState: Loadable,
        actionState: ThreadDetailActionState,
    ): ThreadDetailScreen {
        val status = threadDetailState.state
        val data = threadDetailState.data
        // Keep the thread received while loading, so it can be shown again if loading fails.
        when (status) {
            // On a LOADING failure the remembered thread is dropped, and a LOADED success clears
            // it too, because the fresh result is used directly.
            LoadStatus.LOADING -> when (data) {
                is Success -> lastComment.element = data.value
                is Failure -> lastComment.element = null
            }
            // A LOADED failure deliberately leaves lastComment untouched, so the error path
            // further down can still rebuild the list from the thread seen during loading.
            LoadStatus.LOADED -> when (data) {
                is Success -> lastComment.element = null
                is Failure -> {}
            }
        }

        // Read before anything new is built, so the instanceof checks below compare against what
        // is currently displayed, not against what this call is producing.
        val contentState = viewModel.currentContentState()
        val section = ThreadDetailSection.SHOW_COMMENTS
        val ocularContextBuilder = viewModel.ocularContextBuilder
        // This context carries the comments section and is used by the mismatch actions and error
        // commands; the comments list gets its own context built with a null section.
        val ocularContext = ocularContextBuilder.build(threadType, threadId, source, section)
        val postACommand = viewModel.postACommand

        // Offer to continue when the loaded thread is not of the expected type.
        val emptyState: EmptyContent? =
            if (status == LoadStatus.LOADED) {
                // A type mismatch is only checked once loading has finished and the result
                // actually contains a thread.
                val thread = data.valueOrNull()?.thread
                if (thread != null) {
                    val actualType = toThreadType(thread.rawType)
                    if (!matchesExpectedType(threadType, actualType)) {
                        // Deal and voucher mismatches share ExpectedThreadTypeAction and differ
                        // only in the description text, e.g. an actual VOUCHER thread shows the
                        // voucher description with a continue button.
                        if (actualType in setOf(ThreadType.DEAL, ThreadType.VOUCHER)) {
                            EmptyContent(
                                ResourceText(R.string.empty_title_no_content_hmm),
                                ResourceText(
                                    if (actualType == ThreadType.VOUCHER) {
                                        R.string.empty_description_expected_thread_type_voucher
                                    } else {
                                        R.string.empty_description_expected_thread_type_deal
                                    },
                                ),
                                ActionButton(
                                    ResourceText(R.string.empty_button_continue),
                                    ExpectedThreadTypeAction(postACommand, ocularContext, thread, actualType, source, referrer),
                                ),
                            )
                        } else if (actualType == ThreadType.DISCUSSION) {
                            // Discussion and feedback both use ThreadTypeRedirectAction; they
                            // differ in description text and in the final argument, 0 here and 1
                            // for feedback.
                            EmptyContent(
                                ResourceText(R.string.empty_title_no_content_hmm),
                                ResourceText(R.string.empty_description_expected_thread_type_discussion),
                                ActionButton(
                                    ResourceText(R.string.empty_button_continue),
                                    ThreadTypeRedirectAction(postACommand, ocularContext, thread, actualType, 0),
                                ),
                            )
                        } else if (actualType == ThreadType.FEEDBACK) {
                            EmptyContent(
                                ResourceText(R.string.empty_title_no_content_hmm),
                                ResourceText(R.string.empty_description_expected_thread_type_feedback),
                                ActionButton(
                                    ResourceText(R.string.empty_button_continue),
                                    ThreadTypeRedirectAction(postACommand, ocularContext, thread, actualType, 1),
                                ),
                            )
                        } else {
                            // Other mismatching types get no empty state, so normal content is
                            // built; isTypeMismatch below still hides the thread actions for them.
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }

        val uniqueIdProvider = viewModel.uniqueIdProvider
        val content: ThreadDetailContent? =
            if (emptyState == null) {
                // Read after the bookkeeping at the top, so on a LOADED failure it holds the
                // thread from the preceding loading emission, or null if none arrived.
                val lastLoaded = lastComment.element
                val isLoggedIn = actionState.isLoggedIn
                val commentsContext = ocularContextBuilder.build(threadType, threadId, source, null)
                val sortBy = viewModel.commentSortBy.value
                // A failed load counts as not locked, and so does a successful one with a null
                // thread detail.
                val isCommentingLocked =
                    when (data) {
                        is Success -> data.value?.commentingStatus is CommentingLocked
                        is Failure -> false
                    }
                val navigateBack = { viewModel.navigateBack() }
                // Retry for the whole thread; retryComments further down is built with the same
                // arguments except a final 1 instead of 0.
                val retry = RetryLoadAction(viewModel, threadId, threadType, sortEnabled, commentIdAnchor, shouldRefresh, source, referrer, 0)
                val timeProvider = viewModel.timeProvider
                val refreshNewestFirstType = actionState.refreshNewestFirstType
                val footerType = actionState.footerType
                val commentGapTypes = actionState.commentGapTypes
                val canComment = actionState.canComment
                val canVote = actionState.canVote
                when (data) {
                    is Success -> {
                        val detail = data.value
                        when (status) {
                            LoadStatus.LOADING ->
                                if (detail == null) {
                                    // With no thread yet, a skeleton is shown only if nothing
                                    // richer is already on screen; when a preview, partial or
                                    // placeholder is displayed, content is left null instead.
                                    if (contentState !is PreviewContent &&
                                        contentState !is PartialContent &&
                                        contentState !is PlaceholderContent
                                    ) {
                                        skeletonContent(uniqueIdProvider, threadType)
                                    } else {
                                        null
                                    }
                                } else {
                                    // A thread already delivered while loading is still rendered,
                                    // but with a loading footer and the false flag.
                                    buildCommentsContent(
                                        uniqueIdProvider, timeProvider, isLoggedIn, source, commentsContext, referrer,
                                        canComment, canVote, sortBy, refreshNewestFirstType, commentGapTypes,
                                        isCommentingLocked, detail, false, FooterType.LOADING,
                                    )
                                }
                            LoadStatus.LOADED ->
                                if (detail == null) {
                                    // Loading finished successfully yet produced no thread, so
                                    // only a way back is offered.
                                    MissingContent(LoadAction(navigateBack))
                                } else {
                                    val comments = detail.comments
                                    val commentsResult = comments?.data
                                    // A fatal comments error replaces the whole screen with a back
                                    // button; a non-fatal one still builds the list and is
                                    // reported through the snackbar event below.
                                    if (commentsResult is Failure && commentsResult.error.isFatal()) {
                                        EmptyContent(
                                            toErrorText(commentsResult.error),
                                            ActionButton(ResourceText(R.string.empty_button_back), navigateBack),
                                        )
                                    } else {
                                        buildCommentsContent(
                                            uniqueIdProvider, timeProvider, isLoggedIn, source, commentsContext, referrer,
                                            canComment, canVote, sortBy, refreshNewestFirstType, commentGapTypes,
                                            isCommentingLocked, detail, false,
                                            if (comments?.state == LoadStatus.LOADING) FooterType.LOADING else footerType,
                                        )
                                    }
                                }
                        }
                    }
                    is Failure -> {
                        val error = data.error
                        when (status) {
                            // A failure reported while still loading produces no content of its
                            // own.
                            LoadStatus.LOADING -> null
                            LoadStatus.LOADED ->
                                if (contentState is CommentsContent) {
                                    if (error.isFatal()) {
                                        EmptyContent(
                                            toErrorText(error),
                                            ActionButton(ResourceText(R.string.empty_button_back), navigateBack),
                                        )
                                    } else if (lastLoaded != null) {
                                        // Show the previously loaded thread with an error footer.
                                        buildCommentsContent(
                                            uniqueIdProvider, timeProvider, isLoggedIn, source, commentsContext, referrer,
                                            canComment, canVote, sortBy, refreshNewestFirstType, commentGapTypes,
                                            isCommentingLocked, lastLoaded, true, FooterType.ERROR,
                                        )
                                    } else {
                                        null
                                    }
                                } else if (!error.isTransient()) {
                                    if (error.isFatal()) {
                                        EmptyContent(
                                            toErrorText(error),
                                            ActionButton(ResourceText(R.string.empty_button_back), navigateBack),
                                        )
                                    } else {
                                        EmptyContent(
                                            ResourceText(
                                                if (error is NetworkError) {
                                                    // The title is chosen by the error type, while the
                                                    // description always comes from toErrorText, e.g. a
                                                    // NetworkError gets the network title with its own
                                                    // error text.
                                                    R.string.empty_title_network_error
                                                } else {
                                                    R.string.empty_title_error
                                                },
                                            ),
                                            toErrorText(error),
                                            ActionButton(ResourceText(R.string.empty_button_retry), retry),
                                        )
                                    }
                                } else {
                                    null
                                }
                        }
                    }
                }
            } else {
                emptyState
            }

        val retryComments = RetryLoadAction(viewModel, threadId, threadType, sortEnabled, commentIdAnchor, shouldRefresh, source, referrer, 1)
        val globalErrorHandler = viewModel.globalErrorHandler
        // Loading states never raise an event. Errors that received a full-screen EmptyContent
        // above get none either. Non-fatal comment failures, errors over displayed comments and
        // transient errors each become one event.
        val event =
            when (data) {
                is Success -> {
                    val detail = data.value
                    when (status) {
                        LoadStatus.LOADING -> null
                        LoadStatus.LOADED -> {
                            val commentsResult = detail?.comments?.data
                            if (commentsResult is Failure && !commentsResult.error.isFatal()) {
                                // A non-fatal comments failure keeps the list visible and surfaces
                                // as a snackbar whose retry reloads with the comments variant of
                                // RetryLoadAction.
                                eventOf(
                                    ShowSnackbar(
                                        ViewSnackbar(
                                            toErrorText(commentsResult.error),
                                            0,
                                            SnackbarAction(ResourceText(R.string.snackbar_retry), retryComments),
                                            R.dimen.deal_thread_detail_snackbar_elevation,
                                        ),
                                    ),
                                )
                            } else {
                                null
                            }
                        }
                    }
                }
                is Failure -> {
                    val error = data.error
                    when (status) {
                        LoadStatus.LOADING -> null
                        LoadStatus.LOADED ->
                            if (contentState is CommentsContent) {
                                if (!error.isFatal()) {
                                    // Only non-fatal errors over displayed comments reach the
                                    // global handler here; fatal ones were already turned into an
                                    // empty state.
                                    eventOf(globalErrorHandler.toCommand(error, section))
                                } else {
                                    null
                                }
                            } else if (error.isTransient()) {
                                eventOf(globalErrorHandler.toCommand(error, section))
                            } else {
                                null
                            }
                    }
                }
            }
        // Null when no event was produced, otherwise a one-element list.
        val events = event?.let { listOf(it) }

        // Recomputed independently of emptyState, so it is also true for mismatching types that
        // got no empty state.
        val isTypeMismatch =
            status == LoadStatus.LOADED &&
                data.valueOrNull()?.thread?.let { thread ->
                    !matchesExpectedType(threadType, toThreadType(thread.rawType))
                } == true
        val hideThreadActions = isTypeMismatch || threadDetailState.hasNoContent()

        // The loaded thread may have another id than the requested one.
        val loadedThread = if (status == LoadStatus.LOADED) data.valueOrNull()?.thread else null
        // The loaded thread can carry a different id from the requested one; e.g. requesting 10
        // and loading thread 12 gives 12, while equal ids give null.
        val redirectThreadId = if (loadedThread != null && threadId != loadedThread.id) loadedThread.id else null

        var screen = ThreadDetailScreen(content, events, hideThreadActions, redirectThreadId)

        // A scroll target set on the view model is applied only once the built content is a
        // comments list that contains the target comment.
        if (viewModel.pendingScrollTarget != null) {
            val commentsContent = content as? CommentsContent
            if (commentsContent != null) {
                val index =
                    commentsContent.items.indexOfFirst { item ->
                        item is CommentItem && item.dataHolder.id == viewModel.pendingScrollTarget!!.commentId
                    }.takeIf { it != -1 }
                if (index != null) {
                    val target = viewModel.pendingScrollTarget!!
                    screen = screen.copy(
                        content = commentsContent.copy(
                            scrollTarget = ScrollTarget(index + 1, target.commentId, target.offset),
                        ),
                    )
                    // Cleared only after a match, so an unmatched target stays pending and is
                    // retried on the next invocation.
                    viewModel.pendingScrollTarget = null
                }
            }
        }

        // A pending comment id is resolved against the final content, after any scroll target has
        // been applied.
        val pendingId = pendingCommentId.element
        val screenContent = screen.content
        // Only a comments list is rewritten here; for any other content the id stays pending for a
        // later call.
        if (pendingId != null) {
            val clearPendingComment = { pendingCommentId.element = null }
            val refreshContent = viewModel.refreshContent
            if (screenContent is CommentsContent) {
                val detail = if (data is Success) data.value else null
                when (status) {
                    // While the thread is still loading, a skeleton replaces the list and the id
                    // stays pending, so the anchor is placed once comments arrive.
                    LoadStatus.LOADING -> screen = screen.copy(content = skeletonContent(uniqueIdProvider, threadType))
                    LoadStatus.LOADED -> {
                        val comments = detail?.comments
                        when (comments?.state) {
                            // A missing comments holder or comments still loading likewise shows a
                            // skeleton and keeps the id.
                            null, LoadStatus.LOADING ->
                                screen = screen.copy(content = skeletonContent(uniqueIdProvider, threadType))
                            LoadStatus.LOADED -> {
                                val commentsResult = comments?.data
                                val loadedComments = if (commentsResult is Success) commentsResult.value else null
                                if (loadedComments != null && loadedComments.isNotEmpty()) {
                                    val index =
                                        screenContent.items.indexOfFirst { item ->
                                            item is CommentItem && item.dataHolder.id == pendingId
                                        }.takeIf { it != -1 }
                                    // Comments loaded but the pending comment is not among the
                                    // items: the screen requests a content refresh and the id is
                                    // dropped, so the refresh is not repeated.
                                    if (index == null) {
                                        screen = requestContentRefresh(screen, refreshContent)
                                        clearPendingComment()
                                    } else {
                                        // Found, e.g. at item index 5: the list is anchored on
                                        // that comment id and index, and the id is cleared.
                                        screen = screen.copy(
                                            content = screenContent.copy(anchor = CommentAnchor(pendingId, index)),
                                        )
                                        clearPendingComment()
                                    }
                                } else {
                                    // An empty or failed comments result also falls back to a
                                    // refresh and clears the id.
                                    screen = requestContentRefresh(screen, refreshContent)
                                    clearPendingComment()
                                }
                            }
                        }
                    }
                }
            }
        } else if (refreshRequested.element) {
            // Only reached with no pending comment id, so a pending comment always takes
            // precedence over a plain refresh request.
            val resetRefreshRequest = { refreshRequested.element = false }
            if (screenContent is CommentsContent) {
                val detail = if (data is Success) data.value else null
                when (status) {
                    // The same skeleton handling as above applies, leaving the refresh request set
                    // until comments have loaded.
                    LoadStatus.LOADING -> screen = screen.copy(content = skeletonContent(uniqueIdProvider, threadType))
                    LoadStatus.LOADED -> {
                        val comments = detail?.comments
                        when (comments?.state) {
                            null, LoadStatus.LOADING ->
                                screen = screen.copy(content = skeletonContent(uniqueIdProvider, threadType))
                            LoadStatus.LOADED -> {
                                val commentsResult = comments?.data
                                val loadedComments = if (commentsResult is Success) commentsResult.value else null
                                if (loadedComments != null && loadedComments.isNotEmpty()) {
                                    // Anchor the list on its last comment.
                                    val index = screenContent.items.indexOfLast { it is CommentItem }.takeIf { it != -1 }
                                    // The id is taken from the same item that the index points to,
                                    // so the anchor pairs the last comment's id with its position.
                                    val lastCommentId =
                                        if (index != null) {
                                            (screenContent.items[index] as? CommentItem)?.dataHolder?.id
                                        } else {
                                            null
                                        }
                                    if (index == null) {
                                        // With no comment item in the list, this returns early
                                        // without resetting refreshRequested, so the next
                                        // invocation tries to anchor again.
                                        return screen.copy(content = screenContent)
                                    }
                                    screen = screen.copy(
                                        content = screenContent.copy(anchor = CommentAnchor(lastCommentId, index)),
                                    )
                                    // The request is cleared once the anchor is placed, and the
                                    // early return skips the final return.
                                    resetRefreshRequest()
                                    return screen
                                }
                                // An empty or failed comments result clears the request without
                                // anchoring anything.
                                resetRefreshRequest()
                            }
                        }
                    }
                }
            }
        }

        // Reached when none of the anchor rewrites returned early, including when no scroll
        // target, pending id or refresh request was set.
        return screen
    }
}
