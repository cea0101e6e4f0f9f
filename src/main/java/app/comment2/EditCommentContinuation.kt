/*
 * Deferred call that hands the stored EditCommentParams to loadChildren each time invokeSuspend
 * runs.
 */
package app.comment2

class EditCommentContinuation(
  private val repository: CommentChildrenLoader,
  private val params: EditCommentParams
) {
  suspend fun invokeSuspend(): Any {
    return repository.loadChildren(params)
  }
}
