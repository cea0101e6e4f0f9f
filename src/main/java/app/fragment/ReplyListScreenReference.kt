package app.fragment

import app.threaddetail.StartMainCommentDetailArgs
import com.pelnono.presentation.threaddetail.CommentDisplayModel
import com.pelnono.presentation.threaddetail.ReplyTo

/** Bound reference to ThreadDetailViewModel.showReplyListScreen. */
class ReplyListScreenReference(private val receiver: com.pelnono.presentation.threaddetail.ThreadDetailViewModel) : (CommentDisplayModel.DataHolder.Regular) -> Unit {
    override fun invoke(p0: CommentDisplayModel.DataHolder.Regular) {
        // The reply target is the comment's own author and id, so replies opened here address the
        // tapped comment; the final flag is always false.
        val replyTo = ReplyTo(p0.authorId, p0.authorName, p0.commentId, false)
        val args = StartMainCommentDetailArgs(
            p0.threadId,
            p0.commentId,
            p0.threadType,
            replyTo,
            receiver.threadTitle,
            p0.content,
            p0.isOwnComment,
            receiver.isThreadLocked
        )
        // Title and lock state come from the view model, not the comment, so the screen reflects
        // the thread as currently loaded.
        receiver.replyListScreenEvent.setValue(args)
    }
}
