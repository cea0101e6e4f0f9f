/*
 * Loads a page for a regular thread through loadCommentPage, passing true, true and null; the
 * first flag differs from the reply-thread loader's.
 */
package app.comment

import repository.CommentRepository as MultiRoleHolder
import app.model.outcome.RegularThreadRequest

internal class CommentRefreshLambda(
    private val repository: MultiRoleHolder,
    private val request: RegularThreadRequest
) : suspend (CommentList) -> Any? {
    override suspend fun invoke(commentList: CommentList): Any? =
        repository.loadCommentPage(commentList, request, true, true, null)
}
