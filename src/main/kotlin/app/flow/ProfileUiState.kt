package app.flow

import app.comment.model.CommentEvent
import app.comment.model.Popover
import app.userprofile.EmptyStateModelFactory
import app.userprofile.UserProfileHeaderDisplayModel

/**
 * What another user's profile shows: the [header] (null until a load brings it) and the [content]
 * (loading, loaded or error: LoadingLoyaltyState / LoadedLoyaltyState / ErrorLoyaltyState, which
 * also decide the menu items); over them the [dialog] an action's success shows (a popover) and its [snackbar].
 */
data class ProfileUiState(
    val header: UserProfileHeaderDisplayModel?,
    val content: EmptyStateModelFactory,
    val dialog: Popover? = null,
    val snackbar: CommentEvent? = null,
) {
    fun withSnackbarAndDialog(dialog: Popover?, snackbar: CommentEvent?): ProfileUiState = copy(dialog = dialog, snackbar = snackbar)
}
