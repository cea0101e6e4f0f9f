package app.fragment

import com.pelnono.presentation.threaddetail.CommentDisplayModel

/** Bound reference to ThreadDetailViewModel.onRepliedToClicked. */
class RepliedToClickedReference(private val receiver: com.pelnono.presentation.threaddetail.ThreadDetailViewModel) : (CommentDisplayModel.DataHolder.Regular) -> Unit {
    /**
     * Accepts a comment and ignores it, so taps on a replied-to link do nothing.
     */
    override fun invoke(p0: CommentDisplayModel.DataHolder.Regular) {
        // The referenced handler has no effect.
    }
}
