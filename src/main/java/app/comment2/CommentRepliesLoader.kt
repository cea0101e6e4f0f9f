package app.comment2

import app.gallery3.ThreadRepositoryImpl
import repository.CommentRepository as MultiRoleHolder
import app.paging2.AbstractTask
import app.state.NoIgnoredUser
import app.state.ThreadOperationRetry
import usecase.IsUserAuthenticatedUseCase

/**
 * Sends a reply for an authenticated user. The reply list id is taken from params.threadId.
 */
class CommentRepliesLoader(
    private val userFetchInvoker: IsUserAuthenticatedUseCase,
    private val multiRoleHolder: MultiRoleHolder,
    private val threadRemoteDataStore: ThreadRepositoryImpl
) {
    suspend fun loadReplies(
        params: PostCommentParams
    ): AbstractTask<Unit> {
        // If the user is not authenticated the task fails with NoIgnoredUser and sendCommentReply
        // is never called.
        return userFetchInvoker.invoke().then {
            if (it)
                multiRoleHolder.sendCommentReply(
                    threadId = params.listId,
                    parentCommentId = params.formId,
                    replyListId = params.threadId,
                    content = params.content,
                    imageIdList = params.imageIdList,
                    ocularContext = params.ocularContext
                ).recBind {  error ->
                    when (error) {
                        is ThreadOperationRetry -> threadRemoteDataStore.deleteLocalThread(params.threadId)
                        else -> null
                    }
                }
            else this.failure(NoIgnoredUser)
        }
    }
}
