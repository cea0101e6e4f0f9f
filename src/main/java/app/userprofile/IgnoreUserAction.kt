/*
 * Mutes the profile's user through ignoreUser and reports the outcome. On success, a popover with
 * the muted title, message and mascot icon becomes the state's dialog, with NoSnackbar in the
 * snackbar slot. On failure, the error goes to the compose error handler with the current state
 * and the IGNORE_USER action.
 */
package app.userprofile

import account.cleanup.MuteUserRequest
import app.comment.model.NoSnackbar
import app.comment.model.PopoverDisplayModel
import app.display.ImageResource
import app.display.ResourceId
import app.display.SuccessPopover
import app.paging2.Failure
import app.paging2.Success
import com.tippingcanoe.hukd.R

internal suspend fun UserProfileViewModel.ignoreUserAction() {
    // The request carries only the viewed profile's userId, and the result is handled as either
    // Success or Failure.
    when (val result = ignoreUser.deactivate(
        MuteUserRequest(userId),
    )) {
        is Success -> {
            val popoverDisplayModel = PopoverDisplayModel(
                SuccessPopover(
                    header = ResourceId(R.string.popover_user_muted_title),
                    description = ResourceId(R.string.popover_user_muted_message),
                    icon = ImageResource(R.drawable.ic_mascot_nerd_48dp),
                ),
            )
            uiStateFlow.setState { withSnackbarAndDialog(popoverDisplayModel, NoSnackbar) }
        }
        is Failure -> composeErrorHandler()
            .e(uiState.value, result.value, UserProfileAction.IGNORE_USER)
    }
}
