/*
 * Loads a regular thread's comment list around a target comment by running a forced, anchored
 * fetch through processCommand, with overflow removal on and mark-as-seen off. If the fetch fails,
 * recBind deletes the local thread for ThreadNotFound and runs a local lookup of the targeted
 * comment id for CommentNotFound. Any other error makes the handler return null.
 */
package app.comment2

import app.comment.FetchCommentChildrenSuspend
import app.gallery3.ThreadRepositoryImpl
import repository.CommentRepository
import app.paging2.AbstractTask
import app.paging2.recBind
import app.state.CommentNotFound
import app.state.ThreadNotFound

class CommentListAroundLoader(
    private val multiRoleHolder: CommentRepository,
    private val threadRemoteDataStore: ThreadRepositoryImpl
) {
    suspend fun loadListAround(
        params: CommentListAroundParams
    ): AbstractTask {
        // The arguments match CommentChildrenAroundLoader except for the request type, but this
        // loader also handles ThreadNotFound.
        return multiRoleHolder.processCommand(
            request = params.listId,
            shouldRemoveOverflow = true,
            shouldMarkAsSeen = false,
            minDelayMs = null,
            operationForMain = { FetchCommentChildrenSuspend(
                dataHolder = multiRoleHolder,
                request = params.listId,
                forceRefresh = true,
                anchorId = params.commentId
            )() }
        ).recBind { error ->
            when (error) {
                is ThreadNotFound -> threadRemoteDataStore.deleteLocalThread(params.listId.threadId)
                is CommentNotFound -> multiRoleHolder.runLocalLookup(params.listId.threadId, params.commentId)
                else -> null
            }
        }
    }
}
