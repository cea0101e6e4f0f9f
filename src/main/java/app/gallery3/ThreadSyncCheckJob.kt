/*
 * Inspects the response of a thread sync. When the loaded thread differs from the one requested,
 * it runs a second sync in refresh mode for the loaded thread's id through
 * AppUtils.invokeWithDefaults, reusing the caller's owner, scope and flags. It returns true only
 * when that follow-up was started, and a failed response yields false.
 */
package app.gallery3

import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import kotlin.NoWhenBranchMatchedException
import app.ids.LongId
import sync.AppUtils
import threadmodel.ThreadFetchInput
import kotlinx.coroutines.channels.ProducerScope

class ThreadSyncCheckJob(
    private val threadId: LongId,
    private val owner: ThreadRepositoryImpl,
    private val scope: ProducerScope<Any?>,
    private val notify: Boolean,
    private val force: Boolean,
    private val silent: Boolean,
) {
    suspend operator fun invoke(result: AbstractTask) = when (result) {
        is Success -> {
            val input = result.value as ThreadFetchInput
            val modelId = input.thread.id
            // Example: if id 5 was requested and the response holds thread 7, a refresh for 7
            // starts; equal ids stop here.
            val needsRefresh = !(modelId == threadId)
            if (needsRefresh) {
                AppUtils.invokeWithDefaults(
                    owner = owner,
                    scope = scope,
                    dispatchers = owner.dispatchers,

                    requestSource = ValueLambda(owner, modelId, 1),
                    request = ThreadRemoteFetchLambda(
                        owner, modelId, notify, force, 1),
                    preGetJob = ThreadRefreshJob(owner),
                    postGetJob = GalleryContinuation.forRefresh,
                    post = RecentActivityDataHolder.forRefresh,
                    notify = ReturnFlagB(silent)
                )
            }
            needsRefresh
        }

        is Failure -> false
        else -> throw NoWhenBranchMatchedException()
    }
}
