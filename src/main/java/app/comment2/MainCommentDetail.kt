/*
 * Groups an optional comment with its comment-and-reply list and the user's AuthState.
 */
package app.comment2

import app.common.user.Comment
import app.model.AuthState

data class MainCommentDetail(
    val thread: Comment?,
    val commentAndReplyList: CommentAndReplyList,
    val userProfile: AuthState,
)
