/*
 * Turns a Regular comment holder into a CommentReactionEvent carrying its userId and
 * hasProfileUserTypeBanner, then posts it to the mutableEvents of the bound
 * MainCommentDetailViewModel. Nothing is returned, and a receiver or argument of the wrong type
 * throws ClassCastException.
 */
package app.fragment

import actions.CommentReactionEvent
import com.pelnono.presentation.threaddetail.CommentDisplayModel
import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel

class RegularCommentVoteHandler(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : kotlin.jvm.internal.i(arity, flags, owner, receiver, name, signature), (Any?) -> Unit {
    override fun invoke(o: Any?) {
        (receiver as MainCommentDetailViewModel)
            .mutableEvents
            .postValue(CommentReactionEvent(
                (o as CommentDisplayModel.DataHolder.Regular).userId,
                o.hasProfileUserTypeBanner
            ))
    }
}
