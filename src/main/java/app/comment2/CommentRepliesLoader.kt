/*
 * Posts a new comment into a thread's list, gated by the Boolean from the authentication use case,
 * which then receives. postComment gets the list, form, thread, content, image ids and
 * ocularContext. If the post fails, recBind recovers only from ThreadNotFound, by deleting the
 * local thread. Every other error, CommentNotFound included, makes the handler return null.
 */
package app.comment2

import app.gallery3.ThreadRepositoryImpl
import repository.CommentRepository
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.recBind
import app.paging2.then
import app.state.NoIgnoredUser
import app.state.ThreadNotFound
import usecase.IsUserAuthenticatedUseCase

class CommentRepliesLoader(
    private val userFetchInvoker: IsUserAuthenticatedUseCase,
    private val multiRoleHolder: CommentRepository,
    private val threadRemoteDataStore: ThreadRepositoryImpl
) {
    suspend fun loadReplies(
        params: PostCommentParams
    ): AbstractTask {
        // If the user is not authenticated the task fails with NoIgnoredUser and postComment
        // is never called.
        return userFetchInvoker.invoke().then {
            if (it)
                // params.threadId goes both to postComment and to deleteLocalThread, so the thread
                // removed on ThreadNotFound is the same one the post targeted.
                multiRoleHolder.postComment(
                    listId = params.listId,
                    formId = params.formId,
                    threadId = params.threadId,
                    content = params.content,
                    imageIdList = params.imageIdList,
                    ocularContext = params.ocularContext
                ).recBind {  error ->
                    when (error) {
                        is ThreadNotFound -> threadRemoteDataStore.deleteLocalThread(params.threadId)
                        else -> null
                    }
                }
            else Failure(NoIgnoredUser)
        }
    }
}
