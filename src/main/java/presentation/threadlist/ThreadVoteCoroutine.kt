/*
 * Coroutine body that casts a vote on a thread. The view model's subscribedKeywords set guards
 * against overlapping votes per thread id. The body then builds an analytics context, calls
 * voteOnThread, reports a Failure as a VOTE action and clears the thread id from the set.
 */
package presentation.threadlist

import app.logging.LogCategory
import kotlinx.coroutines.CoroutineScope
import app.threaddetail2.Logger
import app.paging2.Failure
import app.thread.display.ThreadInfo
import app.code.ThreadType
import tracking.toAnalyticsContext
import com.pelnono.analytics.model.OcularContext
import app.vote.ThreadVoteParams
import app.vote.VoteType

internal class ThreadVoteCoroutine(
    private val viewModel: ThreadListViewModel,
    private val voteTarget: ThreadInfo,
    private val passToA: VoteType
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Ignore the vote while another one for the same thread is still running
        val inFlightThreadIds = viewModel.subscribedKeywords.also { activeSet ->
            if (activeSet.contains(voteTarget.threadId)) {
                Logger.warn(
                    LogCategory.LEGACY_KT,
                    "ThreadListViewModel",
                    "vote(): call ignored, a call is already in flight for thread ${voteTarget.threadId}",
                    null
                )
                return
            }
            // Marking the id before the suspending vote call makes a second tap during that call
            // hit the early return above.
            activeSet.add(voteTarget.threadId)
        }

        val tappedEventContext = viewModel.analyticsHelper.buildParams(
            viewModel.criteria,
            viewModel.analyticsScreenName,
            voteTarget.threadType.typeId,
            voteTarget.threadUtm
        ).also {
            // The action key tags the analytics params as a thread vote before they are turned
            // into a string for the OcularContext.
            it.put("action", "thread_voting")
        }.let { OcularContext(it.toString()) }

        val voteResult = viewModel.voteOnThread(
            ThreadVoteParams(
                ocularContext = tappedEventContext.toAnalyticsContext(),
                threadId = voteTarget.threadId,
                threadType = ThreadType.toData(voteTarget.threadType.typeId),
                voteType = passToA,
                welrezoRecommendationId = voteTarget.welrezoRecommendationId
            )
        )
        if (voteResult is Failure) {
            viewModel.sendAction(ThreadAction.VOTE, voteResult.value)
        }
        // This is reached after both success and Failure results, so a later vote on this thread
        // is accepted again.
        inFlightThreadIds.remove(voteTarget.threadId)
    }
}
