/*
 * Subscribes to or unsubscribes from a thread, using the view model's visibleRequestKeys set as an
 * in-flight guard so that only one such request runs at a time. When neither SUBSCRIBE nor
 * UNSUBSCRIBE is present, the matching key is added and the use case is awaited. On success a
 * message is shown on the main dispatcher, on failure the error goes to handleCommentAction, and
 * then the key is removed. Otherwise the call is logged and dropped.
 */
package app.threaddetail

import app.paging2.Failure
import app.paging2.Success
import app.state.GlobalError
import app.threaddetail2.Logger
import app.logging.LogCategory
import com.pelnono.presentation.thread.ThreadType
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal suspend fun ThreadSubscribeAction(
    viewModel: ThreadDetailViewModel,
    threadId: Long,
    subscribeRequested: Boolean,
    isSubscribed: Boolean,
    threadType: ThreadType,
) {
    val visibleRequestKeys = viewModel.visibleRequestKeys

    // The guard blocks both directions: a pending subscribe also stops an unsubscribe, and the
    // reverse.
    val canRequestSubscribeState = !visibleRequestKeys.contains(CommentItem.UNSUBSCRIBE) &&
            !visibleRequestKeys.contains(CommentItem.SUBSCRIBE)

    if (canRequestSubscribeState) {
        // Only a requested subscribe on a thread that is not yet subscribed leads to subscribing.
        // Every other combination unsubscribes, including subscribeRequested true while
        // isSubscribed is already true.
        if (subscribeRequested && !isSubscribed) {
            visibleRequestKeys.add(CommentItem.SUBSCRIBE)

            val result = viewModel.subscribeToThread.subscribeToThread(threadId)

            when (result) {
                is Success -> {
                    // The confirmation coroutine runs on the main dispatcher; this suspends until
                    // it finishes, so the key is removed only afterwards.
                    withContext(viewModel.coroutineDispatcherProvider.main, ShowSubscribedMessageCoroutine(viewModel, threadType, null) as suspend CoroutineScope.() -> Unit)
                }
                is Failure -> {
                    val error = result.value

                    // The cast assumes every failure value is a GlobalError; any other type throws
                    // ClassCastException.
                    ThreadDetailViewModel.handleCommentAction(viewModel, error as GlobalError, CommentItem.SUBSCRIBE)
                }
            }
        } else {
            visibleRequestKeys.add(CommentItem.UNSUBSCRIBE)

            val result = viewModel.unsubscribeFromThread.unsubscribeFromThread(threadId)

            when (result) {
                is Success -> {
                    withContext(viewModel.coroutineDispatcherProvider.main, ShowUnsubscribedMessageCoroutine(viewModel, threadType, null) as suspend CoroutineScope.() -> Unit)
                }
                is Failure -> {
                    val error = result.value

                    ThreadDetailViewModel.handleCommentAction(viewModel, error as GlobalError, CommentItem.UNSUBSCRIBE)
                }
            }
        }

        // Only one key was added in this call, so removing whichever one is present clears it;
        // SUBSCRIBE is checked first.
        if (visibleRequestKeys.contains(CommentItem.SUBSCRIBE)) {
            visibleRequestKeys.remove(CommentItem.SUBSCRIBE)
        } else {
            visibleRequestKeys.remove(CommentItem.UNSUBSCRIBE)
        }
    } else {
        Logger.log(
            LogCategory.LEGACY_KT,
            "ThreadDetailViewModel",
            "onThreadSubscribeClicked(): call ignored, a call is already in flight for thread $threadId",
            null,
        )

        // An ignored call returns without changing visibleRequestKeys.
        return
    }
}
