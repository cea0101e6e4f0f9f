/*
 * Reports a thread as expired or unexpired through the view model's use case. A Failure is routed
 * into handleCommentAction. A Success shows a snackbar on the main dispatcher, with text chosen by
 * the comment's expiry flag and thread type.
 */
package app.threaddetail

import app.common.user.Comment
import app.expiration.ExpirationStatus
import app.paging2.Failure
import app.paging2.Right
import app.paging2.Success
import app.report.ReportThreadParams
import com.pelnono.presentation.thread.ThreadType
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel
import com.tippingcanoe.hukd.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun reportThreadCoroutine(
    scope2: CoroutineScope,
    viewModel: ThreadDetailViewModel,
    comment: Comment
) {
    // The comment's id is sent as the thread id. isUnexpired true sends UNEXPIRED and false sends
    // EXPIRED, wrapped in Right.
    val either = viewModel.sendReportExpirationUseCase.reportThread(
        ReportThreadParams(
            threadId = comment.id,
            threadReportOption = Right(if (comment.isUnexpired) ExpirationStatus.UNEXPIRED else ExpirationStatus.EXPIRED)
        )
    )
    when (either) {
        is Failure -> viewModel.handleCommentAction(
            action = either.value,
            commentItem = CommentItem.REPORT_THREAD
        )
        is Success -> {
            // Example: isUnexpired true with VOUCHER or ADDITIONAL_VOUCHER picks
            // snackbar_voucher_reported_as_unexpired. Each when is an expression with no else, so
            // it must name every ThreadType constant; a new constant needs a branch in both.
            val messageId = if (comment.isUnexpired) {
                when (comment.threadType.toThreadType()) {
                    ThreadType.DEAL -> R.string.snackbar_deal_reported_as_unexpired
                    ThreadType.VOUCHER, ThreadType.ADDITIONAL_VOUCHER -> R.string.snackbar_voucher_reported_as_unexpired
                    ThreadType.DISCUSSION -> R.string.snackbar_discussion_reported_as_unexpired
                    ThreadType.FEEDBACK -> R.string.snackbar_feedback_reported_as_unexpired
                }
            } else {
                when (comment.threadType.toThreadType()) {
                    ThreadType.DEAL -> R.string.snackbar_deal_reported_as_expired
                    ThreadType.VOUCHER, ThreadType.ADDITIONAL_VOUCHER -> R.string.snackbar_voucher_reported_as_expired
                    ThreadType.DISCUSSION -> R.string.snackbar_discussion_reported_as_expired
                    ThreadType.FEEDBACK -> R.string.snackbar_feedback_reported_as_expired
                }
            }
            // Android views must be touched on the main thread, so the snackbar block runs on the
            // main dispatcher.
            withContext(
                viewModel.coroutineDispatcherProvider.main,
                ShowSnackbarCoroutine(viewModel, messageId)
            )
        }
    }
}
