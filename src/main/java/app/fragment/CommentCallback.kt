/*
 * Adapts a MainCommentDetailViewModel into a function on regular comment holders, so invoking it
 * forwards the holder to openReplies.
 */
package app.fragment

import com.pelnono.presentation.threaddetail.CommentDisplayModel
import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel

internal class CommentCallback(private val viewModel: MainCommentDetailViewModel) :
        Function1<CommentDisplayModel.DataHolder.Regular, Unit> {
    override operator fun invoke(p1: CommentDisplayModel.DataHolder.Regular) {
        viewModel.openReplies(p1)
    }
}
