/*
 * Wraps comment-loading calls on a repository's remote data store as suspend functions that take
 * no arguments. Each wrapper stores a thread request and a main-thread flag when it is built and
 * passes them unchanged when invoked. Results come back as Any?, so callers must cast them.
 */
package app.comment

import repository.CommentRepository
import app.model.outcome.RegularThreadRequest
import app.model.outcome.ReplyThreadRequest
import app.network.api.fetchCommentList
import app.network.api.fetchRegularThreadComments
import app.network.api.fetchReplyThreadComments

/**
 * Takes the same regular-thread request as RegularThreadCommentsFetchLambda but calls
 * fetchCommentList instead.
 */
internal class CommentListFetchLambda(
    private val repository: CommentRepository,
    private val request: RegularThreadRequest,
    private val subscribeOnMainThread: Boolean
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        repository.commentRemoteDataStore.fetchCommentList(
            request,
            subscribeOnMainThread
        )
}

internal class RegularThreadCommentsFetchLambda(
    private val repository: CommentRepository,
    private val request: RegularThreadRequest,
    private val subscribeOnMainThread: Boolean
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return repository.commentRemoteDataStore.fetchRegularThreadComments(request, subscribeOnMainThread)
    }
}

/**
 * This is the only wrapper that takes a ReplyThreadRequest, and it calls fetchReplyThreadComments.
 */
internal class ReplyThreadCommentsFetchLambda(
    private val repository: CommentRepository,
    private val request: ReplyThreadRequest,
    private val subscribeOnMainThread: Boolean
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        repository.commentRemoteDataStore.fetchReplyThreadComments(request, subscribeOnMainThread)
}
