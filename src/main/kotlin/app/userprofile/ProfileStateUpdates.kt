package app.userprofile

import app.common.navigation.GlobalComposeErrorHandler
import app.flow.ProfileUiState
import app.flow.Transformer
import app.state.DefaultError
import app.state.GlobalError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** The profile's state replaced by [reduce] applied to it, in one atomic update. */
internal fun MutableStateFlow<ProfileUiState>.setState(reduce: ProfileUiState.() -> ProfileUiState) = update { it.reduce() }

/**
 * A user action ([origin]) that failed with [error] while the profile showed [currentState]: the content's error form
 * ([EmptyStateModelFactory.combine]; an error that is no GlobalError counts as the default one) goes to the screen's
 * updateContent, as a failed load's does.
 */
internal suspend fun GlobalComposeErrorHandler.handleError(currentState: ProfileUiState, error: Any?, origin: UserProfileAction) {
    updateContent(currentState.content.combine(error as? GlobalError ?: DefaultError(), onBackClicked, onRefreshClicked) as Transformer)
    onErrorShown()
}
