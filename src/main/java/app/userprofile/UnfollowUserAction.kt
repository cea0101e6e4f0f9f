/*
 * Unfollows the profile's user. Success leaves the UI state untouched; only a failure reaches the
 * error handler, tagged UNFOLLOW_USER.
 */
package app.userprofile

import account.cleanup.UserId
import app.paging2.Failure
import app.paging2.Success

internal suspend fun UserProfileViewModel.unfollowUserAction() {
    when (val result = unfollowUserUseCase.run(UserId(userId))) {
        is Success -> Unit
        is Failure -> composeErrorHandler().e(uiState.value, result.value, UserProfileAction.UNFOLLOW_USER)
    }
}
