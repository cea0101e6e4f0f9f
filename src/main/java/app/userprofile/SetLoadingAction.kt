package app.userprofile

import app.paging2.Failure
import app.paging2.Success
import app.model.AuthState
import app.state.GlobalError

/**
 * Runs until the flow ends; each Success replaces contentDataModel and each Failure goes to the
 * error handler, so later emissions overwrite earlier content.
 */
internal suspend fun PointsAndRewardsViewModel.setLoadingAction(loading: Boolean) {
    // The stored signed-in user: its loyalty programme holds the tier level and the points.
    getAuthenticatedUserAndTierLevelInfo.observe(Unit)
        .collect { result ->
            when (result) {
                is Success -> updateState { withViewState(PointsAndRewardsLoaded(result.value as AuthState?)) }
                is Failure -> errorHandler.handle(uiState.value, result.value as GlobalError)
            }
        }
}
