/*
 * Runs one vote on a thread inside the view model, using the VOTE entry in visibleRequestKeys as
 * an in-flight guard. A call made while a vote is pending only logs and returns. Otherwise it
 * builds the analytics context and vote parameters, awaits voteOnThread, sends any failure to
 * handleCommentAction and removes the key.
 */
package app.threaddetail

import app.logging.LogCategory
import app.code.ThreadType
import app.model.OcularContextMapper
import app.paging2.Failure
import app.state.GlobalError
import app.threaddetail2.Logger
import app.vote.ThreadVoteParams
import app.vote.VoteType
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel

internal suspend fun ThreadDetailViewModel.voteCoroutine(previousThreadInfo: ThreadDataHolder, loadStrategy: VoteType) {
    if (visibleRequestKeys.contains(CommentItem.VOTE)) {
        Logger.log(LogCategory.LEGACY_KT, "ThreadDetailViewModel", "vote(): call ignored, a call is already in flight for thread ${previousThreadInfo.threadId}", null)
        return
    }

    visibleRequestKeys.add(CommentItem.VOTE)

    val ocularContext = OcularContextMapper.toOcularContext2(threadDetailAnalyticsHelper.createOcularContext(threadType, thread?.id, extraTrackingInformation, CommentItem.VOTE))

    // The thread id, type and recommendation id come from previousThreadInfo, while the analytics
    // context above uses the view model's current threadType and thread.
    val voteRequest = ThreadVoteParams(ocularContext, previousThreadInfo.threadId, ThreadType.toData(previousThreadInfo.threadType.typeId), loadStrategy, previousThreadInfo.welrezoRecommendationId)
    val result = voteOnThread(voteRequest)

    if (result is Failure) {
        ThreadDetailViewModel.handleCommentAction(this, result.value as GlobalError, CommentItem.VOTE)
    }

    visibleRequestKeys.remove(CommentItem.VOTE)

}
