/*
 * Turns a regular comment holder into a CommentReactionEvent on the view model's mutableEvents.
 */
package app.fragment

import actions.CommentReactionEvent
import com.pelnono.presentation.threaddetail.CommentDisplayModel
import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel

class RegularCommentFunction(private val receiver: MainCommentDetailViewModel) :
    (CommentDisplayModel.DataHolder.Regular) -> Unit {
    /**
     * The event carries the holder's userId and hasProfileUserTypeBanner flag and is passed to l.
     */
    override fun invoke(p1: CommentDisplayModel.DataHolder.Regular): Unit = receiver
        .mutableEvents
        .l(CommentReactionEvent(p1.userId, p1.hasProfileUserTypeBanner))
}
