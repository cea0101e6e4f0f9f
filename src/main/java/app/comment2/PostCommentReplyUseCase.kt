/*
 * Posts a reply through the comment repository once the authentication check returns
 * Success(true), using the same gate as comment deletion. Every field of the params goes to
 * sendReplyWithAttachments, and a Success passes straight back. A ThreadNotFound or
 * CommentNotFound failure runs local cleanup before the error is returned.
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
import usecase.IsUserAuthenticatedUseCase

class PostCommentReplyUseCase(
  private val api : IsUserAuthenticatedUseCase,
  private val cache: CommentRepository,
  private val reporter : ThreadRepositoryImpl
) {

  suspend fun execute(params: PostCommentReplyParams): AbstractTask {
    return runPostReply(params)
  }

  private suspend fun runPostReply(params: PostCommentReplyParams): AbstractTask {
    val auth = api.invoke()
    when (auth) {
      is Success -> {
        if (auth.value != true) {
          return Failure( NoIgnoredUser)
        }
      }

      is Failure -> return auth
    }
    val result = cache.sendReplyWithAttachments(
        params.listId,
        params.threadId,
        params.formId,
        params.parentCommentId,
        params.content,
        params.sortBy,
        params.imageIdList,
        params.ocularContext)
    if (result is Success) {
      return result
    }
    // Non-Success results are assumed to be Failure; any other AbstractTask type would make this
    // cast throw.
    val err = (result as Failure).value
    when (err) {
      is ThreadNotFound -> {
        // Uses the thread id inside listId, not params.threadId, to remove the local thread.
        reporter.deleteLocalThread(params.listId.threadId)
        return Failure(err)
      }
      is CommentNotFound -> {
        // Runs the local lookup for the parent comment first, then refreshes the whole reply list
        // for listId.
        cache.runLocalLookup(params.listId.threadId, params.listId.parentCommentId)
        cache.refreshComments(params.listId)
        return Failure(err)
      }
      else -> return Failure(err)
    }
  }
}
