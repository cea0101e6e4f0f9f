/*
 * A suspending function object that defers a remote full-thread fetch, handing on its stored id
 * and both flags when invoked.
 */
package app.gallery3

class ThreadRemoteFetchLambda(
  private val remoteSource: ThreadDetailRepository,
  private val threadId: Long,
  private val forceRefresh: Boolean,
  private val includeComments: Boolean) : suspend () -> Any? {
  
  override suspend fun invoke(): Any? {
    return remoteSource.remoteDataSource.getThreadFullAndAdditionalData(threadId, forceRefresh, includeComments)
  }
}
