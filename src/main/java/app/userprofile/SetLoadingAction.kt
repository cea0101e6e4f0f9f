package app.userprofile

import app.paging2.Failure
import app.paging2.Success

/**
 * Runs until the flow ends; each Success replaces contentDataModel and each Failure goes to the
 * error handler, so later emissions overwrite earlier content.
 */
internal suspend fun PointsAndRewardsViewModel.setLoadingAction(loading: Boolean) {
    // The second argument is the negation, so loading = true passes false.
    getAuthenticatedUserAndTierLevelInfo(Unit, !loading)
        .collect { result ->
            when (result) {
                is Success -> updateState { copy(contentDataModel = TypedOrigin(result.value)) }
                is Failure -> errorHandler.e(uiState.value, result.value)
            }
        }
}
