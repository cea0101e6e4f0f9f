package app.comment2

import app.gallery3.ThreadRepositoryImpl
import repository.CommentRepository
import app.paging2.AbstractTask
import app.paging2.recBind
import app.state.ThreadNotFound
import fetcher.CommentListFetcher

/**
 * Fetches a full comment list and marks it as seen.
 */
class CommentListLoader(
    private val multiRoleHolder: CommentRepository,
    private val threadRemoteDataStore: ThreadRepositoryImpl
) {
    suspend fun loadList(
        params: FetchCommentListParams
    ): AbstractTask {
        // The true argument is passed on every call. Only ThreadNotFound is recovered, by
        // deleting the local thread, and other errors propagate.
        return CommentListFetcher
            .fetch(multiRoleHolder, params.listId, true)
            .recBind { error ->
                when (error) {
                    is ThreadNotFound -> threadRemoteDataStore.deleteLocalThread(params.listId.threadId)
                    else -> null
                }
            }
    }
}
