/*
 * Deferred call that runs PostCommentReplyUseCase.execute with the stored params each time
 * invokeSuspend is called.
 */
package app.comment2

class PostCommentReplyContinuation(
  private val repository: PostCommentReplyUseCase,
  private val params: PostCommentReplyParams
) {
  suspend fun invokeSuspend(): Any {
    return repository.execute(params)
  }
}
