/*
 * Exposes goToCommentReplyId of a bound MainCommentDetailViewModel as a one-argument function. Its
 * invoke casts the argument to a Regular comment holder and returns the call's result; a
 * mismatched type throws ClassCastException.
 */
package app.fragment

import com.pelnono.presentation.threaddetail.CommentDisplayModel
import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel

class RegularCommentMenuHandler(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        return (receiver as MainCommentDetailViewModel).goToCommentReplyId(o as CommentDisplayModel.DataHolder.Regular)
    }
}
