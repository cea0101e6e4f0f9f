/*
 * Reports the profile's user. On success, a report-sent popover becomes the dialog with no
 * snackbar; on failure, the error goes to the handler tagged REPORT_USER.
 */
package app.userprofile

import app.comment.model.NoSnackbar
import app.comment.model.Popover
import app.display.ResourceId
import app.display.SuccessPopover
import app.paging2.Failure
import app.paging2.Success
import com.tippingcanoe.hukd.R

internal suspend fun UserProfileViewModel.reportUserAction() {
    when (val result = reportUser.invoke(userId)) {
        is Success -> {
            // Unlike the mute and unmute popovers, this one has a title and message but no icon.
            val popoverDisplayModel = Popover(
                SuccessPopover(
                    title = ResourceId(R.string.empty_title_report_sent),
                    message = ResourceId(R.string.popover_user_reported_message),
                ),
            )
            uiStateFlow.setState { withSnackbarAndDialog(popoverDisplayModel, NoSnackbar) }
        }
        is Failure -> composeErrorHandler
            .handleError(state.value, result.value, UserProfileAction.REPORT_USER)
    }
}
