/*
 * Loads a reply list around one target comment by running a forced fetch anchored on
 * params.commentId through processCommand, with overflow removal on and mark-as-seen off. If the
 * result fails with CommentNotFound, recBind runs a local lookup. Any other error makes the
 * handler return null.
 */
package app.comment2

import app.comment.FetchCommentChildrenSuspend
import repository.CommentRepository
import app.paging2.AbstractTask
import app.paging2.recBind
import app.state.CommentNotFound

class CommentChildrenAroundLoader(
    private val multiRoleHolder: CommentRepository
) {
    suspend fun loadAround(
        params: CommentChildrenAroundParams
    ): AbstractTask {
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
        ).recBind {
            when (it) {
                is CommentNotFound -> {
                    // The lookup uses the list's parentCommentId, not params.commentId, unlike
                    // CommentListAroundLoader, which looks up the targeted comment.
                    multiRoleHolder.runLocalLookup(params.listId.threadId, params.listId.parentCommentId)
                }
                else -> null
            }
        }
    }
}
