/*
 * Calls followUserUseCase for this profile's userId, does nothing on Success, and on Failure hands
 * the current UI state, error and FOLLOW_USER origin to composeErrorHandler.
 */
package app.userprofile

import account.cleanup.DeactivationParams
import app.paging2.Failure
import app.paging2.Success

internal suspend fun UserProfileViewModel.followUser() {
    followUserUseCase(
      DeactivationParams(userId = userId),
    ).let { result ->
      when (result) {
        is Success -> {
        }

        is Failure -> {
          composeErrorHandler.handleError(
            currentState = uiState.value,
            error = result.value,
            origin = FollowUserOrigin.FOLLOW_USER,
          )
        }
      }
    }
  }
