/*
 * Deferred call that passes the stored PostCommentParams to loadReplies whenever invokeSuspend
 * runs.
 */
package app.comment2

class PostCommentContinuation(
  private val repository: CommentRepliesLoader,
  private val params: PostCommentParams
) {
  suspend fun invokeSuspend(): Any {
    return repository.loadReplies(params)
  }
}
