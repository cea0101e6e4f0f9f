/*
 * Runs a retry ShowCommentReadyAction for the given thread id on the view model's IO dispatcher,
 * suspends until it completes, and only after that sets commentReplyJob to null.
 */
package app.threaddetail

import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel
import com.pelnono.presentation.threaddetail.ShowCommentReadyAction
import kotlinx.coroutines.withContext

suspend fun MainCommentDetailViewModel.clearThreadStateContinuation(threadId: Long) {
        val eventAction = ShowCommentReadyAction(viewModel = this, mainCommentId = threadId, isRetry=true)
        val dispatcher = dispatchers.io
        withContext(dispatcher, eventAction)
        commentReplyJob = null
}
