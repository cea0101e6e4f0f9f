/*
 * Follows or unfollows a thread's poster, allowing only one such request at a time. The view
 * model's visibleRequestKeys set marks a request in flight: a key is added before the call and
 * removed after it returns. If either key is already present, a new call returns at once. Failures
 * go to handleCommentAction with the action's key.
 */
package app.threaddetail

import app.logging.LogCategory
import app.paging2.Failure
import app.paging2.Success
import app.state.GlobalError
import app.threaddetail2.Logger
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel

internal suspend fun ThreadDetailViewModel.threadFollowUserCoroutine(followUserInfo: ThreadDataHolder) {
    if (visibleRequestKeys.contains(CommentItem.UNFOLLOW_USER)) {
        Logger.log(
            category = LogCategory.LEGACY_KT,
            tag = "ThreadDetailViewModel",
            "onFollowUserClicked(): call ignored, a call is already in flight for thread ${followUserInfo.threadId}"
        )
        return
    } else if (visibleRequestKeys.contains(CommentItem.FOLLOW_USER)) {
        Logger.log(
            category = LogCategory.LEGACY_KT,
            tag = "ThreadDetailViewModel",
            "onFollowUserClicked(): call ignored, a call is already in flight for thread ${followUserInfo.threadId}"
        )
        return
    }


    val userId = followUserInfo.userId
    // Only an explicit false follows the user, so both true and null take the unfollow branch.
    if (followUserInfo.userFollowed == false) {
        visibleRequestKeys.add(CommentItem.FOLLOW_USER)
        when (val result = followUser(userId)) {
            is Success -> Unit
            is Failure -> ThreadDetailViewModel.handleCommentAction(this, result.value as GlobalError, CommentItem.FOLLOW_USER)
        }
    } else {
        visibleRequestKeys.add(CommentItem.UNFOLLOW_USER)
        when (val result = unfollowUser(userId)) {
            is Success -> Unit
            is Failure -> ThreadDetailViewModel.handleCommentAction(this, result.value as GlobalError, CommentItem.UNFOLLOW_USER)
        }
    }


    // The request is no longer in flight
    if (visibleRequestKeys.contains(CommentItem.FOLLOW_USER)) {
        // Clears the key this call added, so later clicks are accepted again.
        visibleRequestKeys.remove(CommentItem.FOLLOW_USER)
    } else {
        visibleRequestKeys.remove(CommentItem.UNFOLLOW_USER)
    }
}
