package app.comment2

import app.gallery3.ThreadRepositoryImpl
import repository.CommentRepository as MultiRoleHolder
import app.paging2.AbstractTask
import app.state.CommentNotFound
import app.state.NoIgnoredUser
import app.state.ThreadOperationRetry
import usecase.IsUserAuthenticatedUseCase

/**
 * Posts a comment as a reply under an existing comment, and only for an authenticated user.
 */
class CommentChildrenLoader(
    private val userFetchInvoker: IsUserAuthenticatedUseCase,
    private val multiRoleHolder: MultiRoleHolder,
    private val threadRemoteDataStore: ThreadRepositoryImpl
) {
    suspend fun loadChildren(
        params: EditCommentParams
    ): AbstractTask<Unit> {
        // The post runs only when the authentication check yields true. Otherwise the task fails
        // with NoIgnoredUser and nothing is sent.
        return userFetchInvoker.invoke().then {
            if (it) {
                multiRoleHolder.postComment(
                    threadId = params.formId,
                    parentCommentId = params.commentId,
                    content = params.content,
                    imageIdList = params.imageIdList,
                    listenableOcular = params.ocularContext
                ).recBind { error ->
                    when (error) {
                        is ThreadOperationRetry -> { threadRemoteDataStore.deleteLocalThread(params.threadId)}
                        is CommentNotFound -> { multiRoleHolder.runLocalLookup(params.threadId, params.commentId)}
                        else -> null
                    }
                }
            } else this.failure(NoIgnoredUser)
        }
    }
}
