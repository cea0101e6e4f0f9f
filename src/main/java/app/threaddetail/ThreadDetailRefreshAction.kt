/*
 * Stores the arguments of a thread detail load so the load can run later as a no-argument
 * function. Each call runs loadThreadDetail again with the stored values.
 */
package app.threaddetail

import com.pelnono.presentation.thread.ThreadType
import com.pelnono.presentation.threaddetail.CommentListManager

internal class ThreadDetailRefreshAction(
    val viewModel: CommentListManager,
    val threadId: Long,
    val threadType: ThreadType,
    val scrollCommentId: Long,
    val pendingCommentId: Long?,
    val threadTitleStateHolder: Boolean,
    val titleText: String?,
    val titleHtml: String?,
    val layoutConfig: Boolean
) : Function0<Unit> {
    /**
     * The final argument is always false, whatever values are stored.
     */
    override fun invoke() {
        viewModel.loadThreadDetail(
            threadId,
            threadType,
            scrollCommentId,
            pendingCommentId,
            threadTitleStateHolder,
            titleText,
            titleHtml,
            layoutConfig,
            false
        )
    }
}
