package app.model

/** Names the stored list of one comment's likers (CommentPageLoader, GetCommentLikerListUseCaseParams). */
data class CommentLikerListId(val commentId: Long)
