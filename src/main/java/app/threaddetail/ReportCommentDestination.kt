/*
 * A thread detail action holding the thread id, the thread type and the comment id needed to
 * report a comment.
 */
package app.threaddetail

import com.pelnono.presentation.thread.ThreadType

data class ReportCommentDestination(
    val threadId: Long,
    val threadType: ThreadType,
    val commentId: Long,
) : ThreadDetailAction() {
    override fun toString(): String =
        "StartReportCommentActivity(threadId=$threadId, threadType=$threadType, commentId=$commentId)"
}
