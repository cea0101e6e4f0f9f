/*
 * Starts a sync for one thread by handing AppUtils.invokeWithDefaults the fetch-side jobs, bound
 * to the owner's dispatchers and the caller's producer scope. The response goes to
 * ThreadSyncCheckJob, which may launch a follow-up refresh.
 */
package app.gallery3

import app.ids.LongId
import sync.AppUtils
import kotlinx.coroutines.channels.ProducerScope

class ThreadSyncStartJob(
    private val owner: ThreadRepositoryImpl,
    private val threadId: LongId,
    private val notify: Boolean,
    private val force: Boolean,
    private val silent: Boolean,
) {
  suspend operator fun invoke(scope: ProducerScope<Any?>) {
    AppUtils.invokeWithDefaults(
        owner = owner,
        scope = scope,
        dispatchers = owner.dispatchers,

        requestSource = ValueLambda(owner, threadId.value, null, 0),
        request = ThreadRemoteFetchLambda(owner, threadId, notify, force, 0),
        preGetJob = ThreadFetchJob(owner),
        postGetJob = GalleryContinuation.forFetch,
        post = RecentActivityDataHolder.forFetch,
        notify = ReturnFlagA(silent),
        responseJob = ThreadSyncCheckJob(threadId, owner, scope, notify, force, silent)
    )
  }
}
