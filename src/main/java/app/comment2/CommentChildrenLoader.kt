/*
 * Edits a comment, but only after the authentication use case returns true. An unauthenticated
 * user gets Failure(NoIgnoredUser), and editComment is never called. If the edit fails, recBind
 * handles two errors: ThreadNotFound deletes the local thread, and CommentNotFound runs a local
 * lookup for the thread and comment. Any other error makes the handler return null.
 */
package app.comment2

import app.gallery3.ThreadRepositoryImpl
import repository.CommentRepository
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.recBind
import app.paging2.then
import app.state.CommentNotFound
import app.state.NoIgnoredUser
import app.state.ThreadNotFound
import usecase.IsUserAuthenticatedUseCase

class CommentChildrenLoader(
    private val userFetchInvoker: IsUserAuthenticatedUseCase,
    private val multiRoleHolder: CommentRepository,
    private val threadRemoteDataStore: ThreadRepositoryImpl
) {
    suspend fun loadChildren(
        params: EditCommentParams
    ): AbstractTask {
        return userFetchInvoker.invoke().then {
            if (it) {
                // params.threadId is not passed to editComment. Only the error handlers use it.
                multiRoleHolder.editComment(
                    formId = params.formId,
                    commentId = params.commentId,
                    content = params.content,
                    imageIdList = params.imageIdList,
                    ocularContext = params.ocularContext
                ).recBind { error ->
                    when (error) {
                        is ThreadNotFound -> { threadRemoteDataStore.deleteLocalThread(params.threadId)}
                        is CommentNotFound -> { multiRoleHolder.runLocalLookup(params.threadId, params.commentId)}
                        else -> null
                    }
                }
            } else Failure(NoIgnoredUser)
        }
    }
}
