/*
 * Loads a page for a reply thread by calling loadCommentPage with the flags false and true and
 * null as the last argument.
 */
package app.comment

import repository.CommentRepository as MultiRoleHolder
import app.model.outcome.ReplyThreadRequest

internal class CommentPageLoadLambda(
    private val repository: MultiRoleHolder,
    private val request: ReplyThreadRequest
) : suspend (CommentList) -> Any? {
    override suspend fun invoke(commentList: CommentList): Any? = repository.loadCommentPage(commentList, request, false, true, null)
}
