/*
 * Sits between an upstream of Loadable values and a downstream collector and rewrites failures.
 * Each value is re-emitted once with its original status. Success passes unchanged, and errors
 * other than CommentNotFound and OtherError pass through. CommentNotFound deletes the reply list's
 * parent comment locally and runs runLocalCall before forwarding the original error. OtherError
 * runs only runLocalCall and is replaced by DefaultError(null, 1).
 */
package app.comment2

import account.cleanup.ProviderCursorSource
import repository.CommentRepository as MultiRoleHolder
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Loadable
import app.paging2.Success
import app.state.CommentNotFound
import app.state.DefaultError
import app.state.OtherError
import kotlinx.coroutines.flow.FlowCollector

class ResultMappingCollector(
    private val downstream: FlowCollector<Loadable>,
    private val repositoryHolder: ProviderCursorSource,
    private val params: CommentReplyListParams,
) : FlowCollector<Loadable> {
    override suspend fun emit(value: Loadable) {
        val result = when (val taskResult = value.result) {
            is Success -> taskResult

            is Failure -> when (val error = taskResult.value) {
                // The comment no longer exists: delete it locally.
                is CommentNotFound -> {
                    // providerClient is cast to the comment repository on each failure. It must be
                    // one, or the cast throws before anything is emitted.
                    val repository =
                        repositoryHolder.providerClient as MultiRoleHolder
                    repository.deleteComment(
                        threadId = params.listId.threadId,
                        commentId = params.listId.parentCommentId
                    )

                    // Runs after the delete and receives the whole list id, not just the comment
                    // id.
                    repository.runLocalCall(params.listId)

                    // Return original error
                    Failure(error)
                }

                is OtherError -> {
                    val repository =
                        repositoryHolder.providerClient as MultiRoleHolder
                    repository.runLocalCall(params.listId)

                    // The OtherError is not forwarded. Downstream receives only this DefaultError.
                    Failure(DefaultError(null, 1))
                }

                else -> Failure(error)
            }
        }
        downstream.emit(
            value = Loadable(result, value.status)
        )
    }
}
