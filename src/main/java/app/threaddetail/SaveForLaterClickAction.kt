/*
 * Handles a save-for-later click on a thread: it removes the thread from bookmarks when
 * isLegacyFlow is true and adds it otherwise. A bookmark key in the view model's
 * visibleRequestKeys acts as an in-flight guard, and refreshing stays on while the request runs;
 * both are reset after either path finishes. The add path goes through ThreadSyncFlow and may post
 * a reminder-creation bottom sheet on the main dispatcher. The remove path may post a snackbar and
 * send a reminder-deleted analytics event. Failures on either path go to
 * ThreadDetailViewModel.handleCommentAction together with the request key.
 */
package app.threaddetail

import app.analytics.event.AnalyticsEventName
import app.analytics.event.AnalyticsParamName
import app.analytics.event.CompositeTrackingPixelEvent
import app.auth.flow.BookmarkResultMerger
import app.auth.flow.FromDetail
import app.code.ThreadType
import app.ids.LongId
import app.state.GlobalError
import app.common.navigation.ShowSnackbar
import app.date.DateValue
import app.flow2.ThreadSyncFlow
import app.logging.LogCategory
import app.paging2.Failure
import app.paging2.Success
import app.threaddetail2.Logger
import app.display.ResourceId
import app.display.ViewSnackbar
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel
import com.tippingcanoe.hukd.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import reminder.ReminderOption
import reminder.ThreadReminder
import tracking.toAnalyticsContext

internal class SaveForLaterClickAction(
    private val viewModel: ThreadDetailViewModel,
    private val threadId: Long,
    private val isLegacyFlow: Boolean,
    private val shouldShowReminder: Boolean,
    private val source: String?,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Only one bookmark request may run at a time.
        if (viewModel.visibleRequestKeys.contains(CommentItem.REMOVE_FROM_BOOKMARKS) || viewModel.visibleRequestKeys.contains(
                CommentItem.ADD_TO_BOOKMARKS
            )
        ) {
            Logger.warn(
                LogCategory.LEGACY_KT,
                "ThreadDetailViewModel",
                "onThreadSaveForLaterClick(): call ignored, a call is already in flight for thread $threadId",
                null
            )
            // Returning here leaves the running request's key and refreshing state untouched.
            return
        }

        // The key records which direction is running and also feeds the analytics context and
        // error handling.
        val requestKey =
            if (isLegacyFlow) CommentItem.REMOVE_FROM_BOOKMARKS else CommentItem.ADD_TO_BOOKMARKS

        val ocularContext = viewModel.threadDetailAnalyticsHelper.createOcularContext(
            viewModel.threadType,
            viewModel.thread?.id,
            viewModel.extraTrackingInformation,
            requestKey
        )

        // removeReminder mirrors shouldShowReminder, and the remove path reads it back to decide
        // whether to announce a deleted reminder.
        val fromDetail = FromDetail(
            threadId = LongId(threadId),
            threadType = ThreadType.toData(viewModel.threadType.typeId),
            removeReminder = shouldShowReminder,
            ocularContext = ocularContext.toAnalyticsContext(),
            welrezoRecommendationId = source
        )
        // The key is added before the first withContext suspends, so a second click that reaches
        // the guard above is ignored.
        viewModel.visibleRequestKeys.add(requestKey)
        // Refreshing is switched on here on Dispatchers.Default and switched off the same way at
        // the end.
        withContext(Dispatchers.Default) { viewModel.threadDetailFlowCollector.updateRefreshing(true) }
        if (!isLegacyFlow) {
            val addThreadToBookmarksAndGetReminderOptions =
                viewModel.addThreadToBookmarksAndGetReminderOptions
            // The action calls addThreadToBookmarksAndGetReminderOptions with null as its second
            // argument. postProcess repeats the call with the value ThreadSyncFlow hands it, and
            // BookmarkResultMerger is passed as the merger for remote calls.
            when (val addToBookmarksResult =
                coroutineScope(
                    ThreadSyncFlow(
                        action = {
                            addThreadToBookmarksAndGetReminderOptions(
                                fromDetail,
                                null
                            )
                        },
                        postProcess = {
                            addThreadToBookmarksAndGetReminderOptions(
                                fromDetail,
                                it
                            )
                        },
                        remoteCallMerger = BookmarkResultMerger
                    )
                )
            ) {
                is Success -> {
                    // The success value is cast unchecked to a list of selectable options. For
                    // example, [NO_REMINDER] skips the sheet, while [NO_REMINDER, any other
                    // option] shows it.
                    @Suppress("UNCHECKED_CAST")
                    val reminderOptions = addToBookmarksResult.value as List<reminder.SelectableReminderOption>
                    // The reminder sheet is skipped when there is nothing to choose but "no reminder".
                    if (reminderOptions.isNotEmpty() && (reminderOptions.size != 1 || reminderOptions[0].option != ReminderOption.NO_REMINDER)) {
                        // A missing expiry, or one of 0 or less, gives a null expiration date
                        // rather than a DateValue.
                        val expirationDate =
                            viewModel.thread?.expiryDateInMillis?.takeIf { it > 0 }?.let { DateValue(it) }
                        val dialogOptions =
                            reminderOptions.map { it.toReminderOption() }
                        // This context is built with the constructor's threadId, while the first
                        // one uses viewModel.thread?.id.
                        val bottomSheetMessage =
                            ShowReminderCreationBottomSheet(
                                threadId, expirationDate, dialogOptions, viewModel.threadDetailAnalyticsHelper.createOcularContext(
                                    viewModel.threadType,
                                    threadId,
                                    viewModel.extraTrackingInformation,
                                    requestKey
                                )
                            )
                        // This coroutine waits for the main-thread continuation to finish before
                        // it releases the request key.
                        withContext(
                            Dispatchers.Main,
                            ReloadCommentsContinuation(viewModel, bottomSheetMessage, null) as suspend CoroutineScope.() -> Unit
                        )
                    }
                }

                is Failure -> {
                    // The error is cast to GlobalError and handed over with the add key.
                    ThreadDetailViewModel.handleCommentAction(
                        viewModel,
                        addToBookmarksResult.value as GlobalError,
                        requestKey
                    )
                }
            }
        } else {
            // The legacy path calls the remove use case directly, without ThreadSyncFlow.
            when (val removeResult =
                viewModel.removeThreadFromBookmarks.removeThreadFromBookmarks(fromDetail)) {
                is Success -> {
                    // The success value is read as a nullable ThreadReminder. The snackbar and
                    // event follow only if removeReminder was set and the reminder is non-null.
                    val deletedReminder = removeResult.value as ThreadReminder?
                    if (fromDetail.removeReminder && deletedReminder != null) {
                        // The snackbar shows the reminders-deletion string with the detail
                        // screen's snackbar elevation.
                        val showSnackbar =
                            GlobalCommand(ShowSnackbar(
                                ViewSnackbar(
                                    text = ResourceId(R.string.reminders_deletion),
                                    duration = 0,
                                    elevation = R.dimen.deal_thread_detail_snackbar_elevation
                                )
                            ))
                        withContext(Dispatchers.Main, ReloadThreadContinuation(viewModel, showSnackbar, null) as suspend CoroutineScope.() -> Unit)
                        // The event reuses the first ocular context and sends the thread id and
                        // the reminder time in milliseconds as strings.
                        viewModel.threadReminderAnalyticsSender.eventTracker.dispatch(
                            CompositeTrackingPixelEvent(
                                eventName = AnalyticsEventName.THREAD_REMINDER_DELETED,
                                params = mapOf(
                                    AnalyticsParamName.THREAD_ID to deletedReminder.threadId.threadId.toString(),
                                    AnalyticsParamName.THREAD_REMINDER_DATE_TIME to deletedReminder.dateInMillis.millis.toString()
                                ),
                                ocularContext = ocularContext
                            )
                        )
                    }
                }

                is Failure -> {
                    ThreadDetailViewModel.handleCommentAction(
                        viewModel,
                        removeResult.value as GlobalError,
                        requestKey
                    )
                }
            }
        }

        // Release the in-flight marker so the next click is accepted.
        if (viewModel.visibleRequestKeys.contains(CommentItem.ADD_TO_BOOKMARKS)) {
            // Because the guard admits only one bookmark key at a time, this removes exactly the
            // key added above.
            viewModel.visibleRequestKeys.remove(CommentItem.ADD_TO_BOOKMARKS)
        } else {
            viewModel.visibleRequestKeys.remove(CommentItem.REMOVE_FROM_BOOKMARKS)
        }
        // Refreshing is turned off only after the key is released.
        withContext(Dispatchers.Default) { viewModel.threadDetailFlowCollector.updateRefreshing(false) }
    }
}
