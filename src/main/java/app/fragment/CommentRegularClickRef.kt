/*
 * Exposes the view model's reply action as a function value over regular comment holders, usable
 * directly as a click callback.
 */
package app.fragment

import com.pelnono.presentation.threaddetail.CommentDisplayModel
import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel

class CommentRegularClickRef(private val viewModel: MainCommentDetailViewModel) : (CommentDisplayModel.DataHolder.Regular) -> Unit {

    override fun invoke(comment: CommentDisplayModel.DataHolder.Regular) {
        viewModel.onReplyClicked(comment)
    }
}
