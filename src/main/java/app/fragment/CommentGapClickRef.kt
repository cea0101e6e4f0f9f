/*
 * Wraps the comment detail view model's top-gap handler as a function value that takes a clicked
 * gap.
 */
package app.fragment

import com.pelnono.presentation.threaddetail.CommentDisplayModel
import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel

/** Handles gap click on a comment thread-level view. */
class CommentGapClickRef(private val viewModel: MainCommentDetailViewModel) : (CommentDisplayModel.DataHolder.Gap) -> Unit {

    override fun invoke(gap: CommentDisplayModel.DataHolder.Gap) {
        // Sends only the gap, with no position or height estimate.
        viewModel.onTopGapClicked(gap)
    }
}
