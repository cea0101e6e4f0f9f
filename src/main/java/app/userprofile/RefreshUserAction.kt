/*
 * Loads a user's profile data as a flow and keeps collecting it. Each successful emission is
 * written into the state, and each failure is routed to the error handler under LOAD_DATA.
 */
package app.userprofile

import account.cleanup.GetUserProfileDataParams
import app.paging2.Failure
import app.paging2.Success

internal suspend fun UserProfileViewModel.refreshUserAction(userId: Long, muteUser: Boolean, forceRefetch: Boolean) {
    getUserProfileData.invoke(
        params = GetUserProfileDataParams(userId, muteUser),
        waitForUpToDateData = !forceRefetch,
    ).collect { result ->
        when (result) {
            is Success -> updateState(result.value)
            is Failure -> composeErrorHandler().e(uiState.value, result.value, UserProfileAction.LOAD_DATA)
        }
    }
}
