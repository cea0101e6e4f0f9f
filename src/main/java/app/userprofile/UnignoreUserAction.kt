/*
 * Unmutes the profile's user through unignoreUser. On success, a popover with the unmuted title,
 * message and mascot icon becomes the dialog, with NoSnackbar in the snackbar slot. On failure,
 * the error goes to the compose error handler with the current state and the UNIGNORE_USER action.
 */
package app.userprofile

import account.cleanup.UnmuteUserRequest
import app.comment.model.NoSnackbar
import app.comment.model.PopoverDisplayModel
import app.display.ImageResource
import app.display.ResourceId
import app.display.SuccessPopover
import app.paging2.Failure
import app.paging2.Success
import com.tippingcanoe.hukd.R

internal suspend fun UserProfileViewModel.unignoreUserAction() {
    // Calls run where the mute action calls deactivate; both requests are built from the same
    // userId.
    when (val result = unignoreUser.run(UnmuteUserRequest(userId))) {
        is Success -> {
            val popoverDisplayModel = PopoverDisplayModel(
                SuccessPopover(
                    header = ResourceId(R.string.popover_user_unmuted_title),
                    description = ResourceId(R.string.popover_user_unmuted_message),
                    icon = ImageResource(R.drawable.ic_mascot_oops_48dp),
                ),
            )
            uiStateFlow.setState { withSnackbarAndDialog(popoverDisplayModel, NoSnackbar) }
        }
        is Failure -> composeErrorHandler()
            .e(uiState.value, result.value, UserProfileAction.UNIGNORE_USER)
    }
}
