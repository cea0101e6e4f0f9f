/*
 * Turns a Loadable of thread detail and the current action state into the MainCommentDetailScreen
 * to render. invoke first updates the shared previousResult reference and then picks a base view
 * state from the load status and the Success or LoserGotNothing data. It then derives at most one
 * global error and patches a loaded state for restoring the position after a gap click, for
 * expanding load more and for scrolling to a comment. Both Ref holders and
 * dependencies.pendingRequestKeys are changed here, so each call depends on the calls before it.
 */
package app.threaddetail

import app.compose.widgets.ComposeSupport
import app.display.ButtonModel
import app.display.ResourceId
import app.presentation.loading.SubmissionFormMappers
import app.threaddetail.ui.ThreadDisplayHelpers
import app.ui.support.SharedHelpers
import com.pelnono.analytics.model.OcularContext
import com.pelnono.presentation.thread.ThreadType
import com.pelnono.presentation.threaddetail.CommentDisplayModel
import com.pelnono.presentation.threaddetail.CommentListManager
import com.pelnono.presentation.threaddetail.MainCommentDetailListManager
import com.pelnono.presentation.threaddetail.ReplyDisplayModel
import com.tippingcanoe.hukd.R
import kotlin.jvm.internal.Ref
import app.paging2.Loadable
import app.paging2.Success
import app.paging2.LoadStatus

internal class ThreadDetailStateMapper(
    private val isSignedIn: Boolean,
    private val dependencies: CommentListManager,
    private val previousResult: Ref.ObjectRef<MainCommentDetail?>,
    private val threadType: ThreadType,
    private val hasAlertBanner: Boolean,
    private val threadTitle: String,
    private val threadId: Long,
    private val threadUrl: String,
    private val isVoucher: Boolean,
    private val lastCommentIdRef: Ref.ObjectRef<Long?>,
    private val commentId: Long,
    private val scrollToCommentId: Long?
) {
    /**
     * The result also depends on dependencies.currentViewState(), which decides whether an error
     * keeps the content already on screen or replaces it with a full error page.
     */
    operator fun invoke(
        state: Loadable,
        params: MainCommentDetailActionState
    ): MainCommentDetailScreen {
        val loadStatus = state.state
        val stateData = state.data
        // detail is null both for LoserGotNothing and for a Success whose value is null; the
        // Success branches below treat that null case on its own.
        val detail = if (stateData is Success) (stateData as Success).value else null

        // Keep the last loaded detail so a failed refresh can still show it
        when (loadStatus) {
            // LOADING with Success stores the value and LOADING with LoserGotNothing clears it;
            // REFRESHING with Success clears it, while a REFRESHING failure leaves whatever a
            // LOADING pass stored.
            LoadStatus.LOADING -> when (stateData) {
                is Success -> previousResult.element = stateData.value
                is LoserGotNothing -> previousResult.element = null
            }
            LoadStatus.REFRESHING -> when (stateData) {
                is Success -> previousResult.element = null
                is LoserGotNothing -> Unit
            }
        }

        val currentViewState = dependencies.currentViewState()
        val ids = dependencies.uniqueIdProvider

        // Non-null only for LoserGotNothing while REFRESHING with an UnauthorizedError and no
        // signed-in user; it then holds the createUniqueKeys result and skips the whole view-state
        // computation below.
        val skeletonItemCount = when (stateData) {
            is Success -> null
            is LoserGotNothing -> when (loadStatus) {
                LoadStatus.LOADING -> null
                LoadStatus.REFRESHING -> if (stateData.error is UnauthorizedError && !isSignedIn)
                                          ComposeSupport.createUniqueKeys(ids)
                                          else null
            }
        }

        // --- View state ---
        val baseScreen = skeletonItemCount ?: run {
            // Read after the update above, so on a REFRESHING failure this is the detail kept from
            // the last LOADING pass.
            val lastResult = previousResult.element
            val ocularContext: OcularContext = dependencies.threadConverters.buildOcularContext(threadId, null)
            val footerType = params.footerType
            // Runs fallbackAction and backs both the EmptyState retry and the back button on
            // not-found pages; refreshAction is used only by the generic error retry button.
            val retryAction = { dependencies.fallbackAction() }
            val refreshAction = ThreadDetailRefreshAction(
                dependencies, threadId, threadType, commentId, scrollToCommentId,
                isVoucher, threadTitle, threadUrl, hasAlertBanner
            )
            val ts = dependencies.timeProvider
            val commentGapTypes = params.commentGapTypes

            when (stateData) {
                is Success -> when (loadStatus) {
                    // A null detail gives the createUniqueKeys state, or null if a loading,
                    // placeholder or skeleton state is already shown; otherwise content is built
                    // with the boolean true and CommentLoadState.LOADING as footer.
                    LoadStatus.LOADING -> if (detail == null) {
                                              if (currentViewState !is LoadingState &&
                                                  currentViewState !is PlaceholderState &&
                                                  currentViewState !is SkeletonState
                                              ) ComposeSupport.createUniqueKeys(ids)
                                              else null
                                          } else ThreadDisplayHelpers.buildThreadDetailModel(
                                              state, isVoucher, ids, commentGapTypes, ts,
                                              ocularContext, threadTitle,
                                              detail, true, threadType, hasAlertBanner,
                                              CommentLoadState.LOADING, threadUrl
                                          )
                    // A null detail gives an EmptyState retrying through retryAction; otherwise
                    // content is built with the boolean false and the footer type from params.
                    LoadStatus.REFRESHING -> if (detail == null) EmptyState(Retry(retryAction))
                                              else ThreadDisplayHelpers.buildThreadDetailModel(
                                                  state, isVoucher, ids, commentGapTypes, ts,
                                                  ocularContext, threadTitle,
                                                  detail, false, threadType, hasAlertBanner,
                                                  footerType, threadUrl
                                              )
                }

                is LoserGotNothing -> when (loadStatus) {
                    LoadStatus.LOADING -> null
                    LoadStatus.REFRESHING -> {
                        val error = stateData.error
                        // With content on screen, not-found swaps it for an error page with a back
                        // button; other errors rebuild lastResult with CommentLoadState.ERROR, or
                        // give null when nothing was kept.
                        if (currentViewState is LoadedThreadState) {
                            if (error.isNotFound) ErrorState(
                                ComposeSupport.errorText(error),
                                ButtonModel(ResourceId(R.string.empty_button_back), retryAction)
                            )
                            else if (lastResult != null) ThreadDisplayHelpers.buildThreadDetailModel(
                                state, isVoucher, ids, commentGapTypes, ts,
                                ocularContext, threadTitle,
                                lastResult, false, threadType, hasAlertBanner,
                                CommentLoadState.ERROR, threadUrl
                            )
                            else null
                        } else if (!error.isHandledGlobally) {
                            // Reached only when no content is shown and the error is not handled
                            // globally; globally handled errors give a null base screen and
                            // surface through globalError instead.
                            if (error.isNotFound) ErrorState(
                                ComposeSupport.errorText(error),
                                ButtonModel(ResourceId(R.string.empty_button_back), retryAction)
                            )
                            else {
                                // Network errors get their own title, all others the generic one,
                                // each with a retry button running refreshAction.
                                val titleRes = if (error is NetworkError) R.string.empty_title_network_error
                                               else R.string.empty_title_error
                                ErrorState(
                                    ResourceId(titleRes),
                                    ComposeSupport.errorText(error),
                                    ButtonModel(ResourceId(R.string.empty_button_retry), refreshAction)
                                )
                            }
                        } else null
                    }
                }
            }
        }

        // --- Global errors ---
        val globalError = when (stateData) {
            is Success -> null
            is LoserGotNothing -> when (loadStatus) {
                LoadStatus.LOADING -> null
                LoadStatus.REFRESHING -> {
                    val error = stateData.error
                    // Mirrors the base-screen split: on loaded content every error except
                    // not-found, which already got an error page, becomes a global error;
                    // otherwise only globally handled errors do, each passed through errorHandler
                    // with SHOW_COMMENT_REPLIES.
                    if (currentViewState is LoadedThreadState) {
                        if (!error.isNotFound) SharedHelpers.toGlobalError(
                            dependencies.errorHandler.handle(error, CommentAction.SHOW_COMMENT_REPLIES)
                        )
                        else null
                    } else if (error.isHandledGlobally) SharedHelpers.toGlobalError(
                        dependencies.errorHandler.handle(error, CommentAction.SHOW_COMMENT_REPLIES)
                    )
                    else null
                }
            }
        }
        val globalErrors = globalError?.let { listOf(it) }

        // --- Assemble result ---
        var result = MainCommentDetailScreen(
            baseScreen,
            globalErrors,
            SubmissionFormMappers.isLoadedWithGlobalError(state)
        )

        // --- Restore position after a bottom gap click ---
        if (dependencies.pendingRequestKeys != null && baseScreen is LoadedThreadState) {
            // Finds the first reply whose threadId equals the pending id and stores idx + 1, so a
            // reply at index 4 gives 5. The key is cleared only on a match, so it stays pending
            // for a later call.
            val idx = baseScreen.content
                .indexOfFirst { it is ReplyDisplayModel && it.dataHolder.threadId == dependencies.pendingRequestKeys!!.id }
                .takeIf { it != -1 }
            if (idx != null) {
                val pk = dependencies.pendingRequestKeys!!
                result = result.copy(
                    viewState = baseScreen.copy(
                        positionToRestoreAfterBottomGapClick =
                            PositionToRestoreAfterBottomGapClick(idx + 1, pk.id, pk.position)
                    )
                )
                dependencies.pendingRequestKeys = null
            }
        }

        // --- Expand load more when the header item of the previous state is gone ---
        val vsLoaded = result.viewState
        if (vsLoaded is LoadedThreadState) {
            val hasComments = vsLoaded.content.any { it is CommentDisplayModel }
            val hasHeader = vsLoaded.content.any { it is ThreadHeaderModel }
            val hadHeader = currentViewState?.content?.any { it is ThreadHeaderModel } == true
            // Set only when the new content has comments, the shown state had a ThreadHeaderModel
            // and the new one has none; a null currentViewState counts as having had no header.
            if (hasComments && hadHeader && !hasHeader) {
                result = result.copy(
                    viewState = vsLoaded.copy(shouldExpandLoadMore = true)
                )
            }
        }

        // --- Scroll to comment ---
        val scrollId = lastCommentIdRef.element
        // The pending id is consumed only when the result is loaded and the status is REFRESHING;
        // in every other case it stays for a later call.
        if (scrollId != null) {
            val scrollIdLong = scrollId
            val clearScroll = { lastCommentIdRef.element = null }
            val refreshContent = dependencies.refreshAction

            val vs = result.viewState
            if (vs is LoadedThreadState) {
                if (loadStatus == LoadStatus.REFRESHING) {
                    val loadedDetail = (stateData as? Success)?.value
                    val replies = loadedDetail?.commentAndReplyList?.replies

                    if (!replies.isNullOrEmpty()) {
                        // If the reply is in the content, itemToDisplay points at its index;
                        // otherwise applyPendingActions runs with refreshAction. Either way the id
                        // is cleared.
                        val idx = vs.content.indexOfFirst {
                            it is ReplyDisplayModel && it.dataHolder.threadId == scrollIdLong
                        }
                        if (idx != -1) {
                            result = result.copy(
                                viewState = vs.copy(itemToDisplay = ItemToDisplay(scrollIdLong, idx))
                            )
                            clearScroll()
                        } else {
                            result = MainCommentDetailListManager.applyPendingActions(result, refreshContent)
                            clearScroll()
                        }
                    } else {
                        // Null or empty replies take the same applyPendingActions path and clear
                        // the id.
                        result = MainCommentDetailListManager.applyPendingActions(result, refreshContent)
                        clearScroll()
                    }
                } else {
                    // For any status other than REFRESHING, the loaded screen is replaced with the
                    // createUniqueKeys state and the id is kept.
                    result = result.copy(viewState = ComposeSupport.createUniqueKeys(ids))
                }
            }
        }

        return result
    }
}
