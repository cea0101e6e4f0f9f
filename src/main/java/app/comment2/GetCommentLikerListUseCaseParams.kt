/*
 * Names the likers list and the page that the likers use case fetches.
 */
package app.comment2

import app.model.CommentLikerListId

data class GetCommentLikerListUseCaseParams(
    val listId: CommentLikerListId,
    val page: Int,
)
