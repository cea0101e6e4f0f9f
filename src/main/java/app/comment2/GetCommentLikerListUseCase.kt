/*
 * Loads one page of the users who liked a comment and passes the repository's result through. A
 * CommentNotFound failure first triggers a local step on the comment id before the same error is
 * returned.
 */
package app.comment2

import repository.CommentRepository
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.CommentNotFound

class GetCommentLikerListUseCase(
    private val repository: CommentRepository,
) {
    /**
     * The untyped argument must be a GetCommentLikerListUseCaseParams. Any other type, or null,
     * makes the cast throw before any fetch.
     */
    suspend fun execute(params: Any?): AbstractTask =
        getCommentLikers(params as GetCommentLikerListUseCaseParams)

    suspend fun getCommentLikers(params: GetCommentLikerListUseCaseParams): AbstractTask {
        val result = repository.fetchCommentLikers(
            listId = params.listId,
            page = params.page,
        )
        return when (result) {
            is Success -> result
            is Failure -> when (val error = result.value) {
                is CommentNotFound -> {
                    // The liked comment is gone: its local copy goes too (the likers' list id holds no thread id).
                    repository.runLocalLookup(0L, params.listId.commentId)
                    // The error is returned unchanged, so callers still see CommentNotFound after
                    // the local step.
                    Failure(error)
                }

                else -> Failure(error)
            }
        }
    }
}
