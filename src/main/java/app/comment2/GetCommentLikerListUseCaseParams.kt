package app.comment2

import app.model.CommentListId

/**
 * Identifies one page of likers for a comment list.
 */
data class GetCommentLikerListUseCaseParams(
    val listId: CommentListId,
    val page: Int,
)
