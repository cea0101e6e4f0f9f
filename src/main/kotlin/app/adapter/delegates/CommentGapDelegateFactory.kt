package app.adapter.delegates

import com.pelnono.presentation.threaddetail.CommentDisplayModel

/** The comment list's gap row (CommentRepliesFragment's gap factory): a ThreadDetailCallbacks with the two gap taps. */
class CommentGapDelegateFactory {
    fun create(
        onTopGapClick: (CommentDisplayModel.DataHolder.Gap) -> Unit,
        onGapClick: (CommentDisplayModel.DataHolder.Gap, GapViewHolder) -> Unit,
    ): ThreadDetailCallbacks = ThreadDetailCallbacks(onTopGapClick, onGapClick)
}
