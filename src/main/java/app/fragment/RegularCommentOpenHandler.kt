package app.fragment

import com.pelnono.presentation.threaddetail.CommentDisplayModel
import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel

/**
 * Bound reference whose invoke always calls navigateToReplies; a non-Regular holder throws
 * ClassCastException.
 */
class RegularCommentOpenHandler(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : kotlin.jvm.internal.i(arity, flags, owner, receiver, name, signature), (Any?) -> Unit {
    override fun invoke(o: Any?) {
        (receiver as MainCommentDetailViewModel).navigateToReplies(o as CommentDisplayModel.DataHolder.Regular)
    }
}
