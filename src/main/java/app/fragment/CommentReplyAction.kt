/*
 * Turns a reply tap on a regular comment row into a StartMainCommentDetailActivity event, set on
 * the view model's eventsLiveData with the keyboard opening for the reply.
 */
package app.fragment

import app.threaddetail.StartMainCommentDetailActivity
import com.pelnono.presentation.threaddetail.CommentDisplayModel
import com.pelnono.presentation.threaddetail.ReplyTo
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel

internal class CommentReplyAction(
    private val receiver: ThreadDetailViewModel
) : (CommentDisplayModel.DataHolder.Regular) -> Unit {

    /**
     * The detail screen opens on the parent comment when there is one, while replyTo keeps the
     * tapped comment. Example: parent 10, tapped reply 25 opens comment 10, replying to 25.
     */
    override fun invoke(data: CommentDisplayModel.DataHolder.Regular) {
        receiver.eventsLiveData.setValue(
            StartMainCommentDetailActivity(
                threadId = data.threadId,
                threadType = data.threadType,
                commentId = data.parentCommentId ?: data.commentId,
                replyTo = ReplyTo(
                    userId = data.userId,
                    userName = data.username,
                    commentId = data.commentId,
                    showKeyboard = true
                ),
                threadUtm = receiver.extraTrackingInformation,
                welrezoRecommendationId = data.welrezoRecommendationId,
                canReply = data.canReply,
                reorderMainCommentDetailActivityToFront = receiver.shouldReorderMainCommentDetailFront
            )
        )
    }
}
