/*
 * Likes or unlikes a thread's additional info, depending on whether the data holder marks it as
 * liked, and passes any Failure to handleCommentAction. visibleRequestKeys serves as an in-flight
 * guard: a key is added before the use-case call and removed after it, and while either key is
 * present a new toggle is only logged.
 */
package app.threaddetail

import app.forum.LikeThreadAdditionalInfoUseCaseParams
import app.forum.UnlikeThreadAdditionalInfoUseCaseParams
import app.logging.LogCategory
import app.paging2.Failure
import app.state.GlobalError
import app.threaddetail2.Logger
import com.pelnono.presentation.threaddetail.ThreadAdditionalInfoDisplayModel
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel

internal suspend fun ThreadDetailViewModel.toggleAdditionalInfoLikeAction(dataHolder: ThreadAdditionalInfoDisplayModel.DataHolder) {
    // A like or unlike request that is still running blocks a new one
    when {
        CommentItem.UNLIKE_ADDITIONAL_INFO in visibleRequestKeys -> {
            Logger.log(LogCategory.LEGACY_KT, "ThreadDetailViewModel", "onThreadAdditionalInfoLikeActionClicked(): call ignored, a call is already in flight for thread " + dataHolder.threadId, null)
            return
        }
        CommentItem.LIKE_ADDITIONAL_INFO in visibleRequestKeys -> {
            Logger.log(LogCategory.LEGACY_KT, "ThreadDetailViewModel", "onThreadAdditionalInfoLikeActionClicked(): call ignored, a call is already in flight for thread " + dataHolder.threadId, null)
            return
        }
        // A liked item is unliked and an unliked one is liked; the key goes in before the
        // suspending call, so a second tap during that call hits the guard above.
        dataHolder.liked -> {
            visibleRequestKeys.add(CommentItem.UNLIKE_ADDITIONAL_INFO)
            val result = unlikeThreadAdditionalInfo.unlikeThreadAdditionalInfo(UnlikeThreadAdditionalInfoUseCaseParams(dataHolder.threadId, dataHolder.threadAdditionalInfoId))
            if (result is Failure) {
                ThreadDetailViewModel.handleCommentAction(this, result.value as GlobalError, CommentItem.UNLIKE_ADDITIONAL_INFO)
            }
        }
        else -> {
            visibleRequestKeys.add(CommentItem.LIKE_ADDITIONAL_INFO)
            val result = likeThreadAdditionalInfo.likeThreadAdditionalInfo(LikeThreadAdditionalInfoUseCaseParams(dataHolder.threadId, dataHolder.threadAdditionalInfoId))
            if (result is Failure) {
                ThreadDetailViewModel.handleCommentAction(this, result.value as GlobalError, CommentItem.LIKE_ADDITIONAL_INFO)
            }
        }
    }
    // The guard returned early if either key was set, so only the key added above is present here.
    // An exception thrown by a use case skips this cleanup and leaves the key in place, blocking
    // later toggles.
    if (CommentItem.LIKE_ADDITIONAL_INFO in visibleRequestKeys) {
        visibleRequestKeys.remove(CommentItem.LIKE_ADDITIONAL_INFO)
    } else {
        visibleRequestKeys.remove(CommentItem.UNLIKE_ADDITIONAL_INFO) }
}
