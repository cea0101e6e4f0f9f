package app.fragment

import app.threaddetail.StartMainCommentDetailActivity
import com.pelnono.presentation.threaddetail.CommentDisplayModel
import com.pelnono.presentation.threaddetail.ReplyTo

/** Bound reference to ThreadDetailViewModel.showReplyListScreen. */
internal class ReplyListScreenReference(private val receiver: com.pelnono.presentation.threaddetail.ThreadDetailViewModel) : (CommentDisplayModel.DataHolder.Regular) -> Unit {
    override fun invoke(p0: CommentDisplayModel.DataHolder.Regular) {
        // The reply target is the comment's own author and id, so replies opened here address the
        // tapped comment; the final flag is always false.
        val replyTo = ReplyTo(p0.userId, p0.username, p0.commentId, false)
        val args = StartMainCommentDetailActivity(
            p0.threadId,
            p0.commentId,
            p0.threadType,
            replyTo,
            receiver.extraTrackingInformation,
            p0.welrezoRecommendationId,
            p0.canReply,
            receiver.shouldReorderMainCommentDetailFront
        )
        // The tracking extras and the reorder flag come from the view model, not the comment; the
        // screen's CommandHandler opens the comment's screen.
        receiver.mutableEvents.setValue(args)
    }
}
