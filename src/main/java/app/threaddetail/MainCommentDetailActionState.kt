/*
 * Pairs a comment footer load state with an untyped gap-type map.
 */
package app.threaddetail

import emptystate.CommentLoadState

data class MainCommentDetailActionState(
    val footerType: CommentLoadState,
    val commentGapTypes: Map<*, *>
)
