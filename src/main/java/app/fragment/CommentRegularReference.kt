/*
 * Wraps MainCommentDetailViewModel.goToCommentReplyId as a Function1, so it can be passed wherever
 * a regular-comment callback is expected.
 */
package app.fragment

import com.pelnono.presentation.threaddetail.CommentDisplayModel.DataHolder
import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel

class CommentRegularReference(
    private val receiver: MainCommentDetailViewModel
) : Function1<DataHolder.Regular, Unit> {
    override fun invoke(p1: DataHolder.Regular) {
        receiver.goToCommentReplyId(p1)
    }
}
