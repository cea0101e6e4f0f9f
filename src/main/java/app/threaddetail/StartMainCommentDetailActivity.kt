/*
 * Action asking to open the main comment detail screen for a thread and comment. It carries the
 * thread type, an optional reply target, two optional strings, a reply permission and a
 * reorder-to-front flag.
 */
package app.threaddetail

import com.pelnono.presentation.thread.ThreadType
import com.pelnono.presentation.threaddetail.ReplyTo

data class StartMainCommentDetailActivity(
    val threadId: Long,
    val commentId: Long,
    val threadType: ThreadType,
    val replyTo: ReplyTo?,
    val threadUtm: String?,
    val welrezoRecommendationId: String?,
    val canReply: Boolean,
    val reorderMainCommentDetailActivityToFront: Boolean,
) : ThreadDetailAction() {
    // Hashing and printing follow the field order, not the constructor order.
    override fun hashCode(): Int {
        // threadType is mixed in before commentId, so the result differs from the generated
        // data-class hash. Each null field contributes 0. Equality still comes from the generated
        // equals over all eight fields, so equal objects still hash alike.
        var result = threadId.hashCode()
        result = result * 31 + threadType.hashCode()
        result = result * 31 + commentId.hashCode()
        result = result * 31 + (replyTo?.hashCode() ?: 0)
        result = result * 31 + (threadUtm?.hashCode() ?: 0)
        result = result * 31 + (welrezoRecommendationId?.hashCode() ?: 0)
        result = result * 31 + canReply.hashCode()
        return result * 31 + reorderMainCommentDetailActivityToFront.hashCode()
    }

    override fun toString(): String =
        "StartMainCommentDetailActivity(threadId=$threadId, threadType=$threadType, commentId=$commentId" +
            ", replyTo=$replyTo, threadUtm=$threadUtm, welrezoRecommendationId=$welrezoRecommendationId" +
            ", canReply=$canReply, reorderMainCommentDetailActivityToFront=$reorderMainCommentDetailActivityToFront)"
}
