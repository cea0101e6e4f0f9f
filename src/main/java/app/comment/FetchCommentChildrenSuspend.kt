/*
 * Fetches one page of comments around an anchor comment, either inside a reply thread under a
 * parent comment or inside a top-level thread using the request's sort. Each branch casts the
 * repository's data store to the remote implementation, builds the matching API call and hands it
 * to fetchCommentPage, whose result is cast to AbstractTask.
 */
package app.comment

import repository.CommentRepository
import app.model.outcome.Outcome
import app.model.outcome.RegularThreadRequest
import app.model.outcome.ReplyThreadRequest
import app.network.api.CommentRemoteDataStoreImpl
import app.network.api.fetchCommentPage
import app.paging2.AbstractTask

class FetchCommentChildrenSuspend(
    private val dataHolder: CommentRepository,
    private val request: Outcome,
    private val forceRefresh: Boolean,
    private val anchorId: Long,
) {
    suspend operator fun invoke(): AbstractTask {
        // Any Outcome other than these two request types throws NoWhenBranchMatchedException
        // instead of returning a result.
        return when (request) {
            is ReplyThreadRequest -> {
                // The cast throws ClassCastException if the repository holds a different data
                // store implementation.
                val remoteDataStore = dataHolder.commentDataStore as CommentRemoteDataStoreImpl
                val parentCommentId = request.parentCommentId
                remoteDataStore.fetchCommentPage(remoteDataStore.api.getCommentAround(
                    parentCommentId,
                    anchorId,
                    true,
                    forceRefresh,
                    25,
                )) as AbstractTask
            }
            is RegularThreadRequest -> {
                val remoteDataStore = dataHolder.commentDataStore as CommentRemoteDataStoreImpl
                val threadId = request.threadId
                val sortName = request.sortBy.value
                remoteDataStore.fetchCommentPage(remoteDataStore.api.getThreadCommentAround(
                    threadId,
                    anchorId,
                    sortName,
                    true,
                    forceRefresh,
                    25,
                )) as AbstractTask
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
