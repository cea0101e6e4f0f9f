/*
 * Deletes a comment only after the authentication check returns Success(true). Any other
 * successful value becomes Failure(NoIgnoredUser), and an authentication Failure is returned
 * unchanged. A repository Success is passed straight back. ThreadNotFound and CommentNotFound
 * errors first trigger local cleanup before the error is returned.
 */
package app.comment2

import app.gallery3.ThreadRepositoryImpl
import repository.CommentRepository
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.CommentNotFound
import app.state.NoIgnoredUser
import app.state.ThreadNotFound
import usecase.DeleteCommentRequest
import usecase.IsUserAuthenticatedUseCase

class DeleteCommentUseCase(
  private val isUserAuthenticated : IsUserAuthenticatedUseCase,
  private val commentRepository : CommentRepository,
  private val threadRepository : ThreadRepositoryImpl
) {

  suspend fun deleteComment(request: DeleteCommentRequest) : AbstractTask {
    val auth = isUserAuthenticated.invoke()
    when (auth) {
      is Success -> {
        if (auth.value != true) {
          return Failure( NoIgnoredUser)
        }
      }

      is Failure -> return auth
    }
    val result = commentRepository.deleteComment(request.threadId, request.commentId)
    if (result is Success) {
      return result
    }
    // Any result that is not Success is assumed to be a Failure; another AbstractTask type would
    // make this cast throw.
    val err = (result as Failure).value
    // ThreadNotFound drops the local thread; CommentNotFound refreshes local comment state. The error is
    // still returned either way.
    when (err) {
      is ThreadNotFound -> threadRepository.deleteLocalThread(request.threadId)
      is CommentNotFound -> commentRepository.runLocalLookup(request.threadId, request.commentId)
      else -> {}
    }
    return Failure(err)
  }
}
