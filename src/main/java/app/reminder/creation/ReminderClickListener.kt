package app.reminder.creation

import android.view.View

/**
 * Click listener that forwards button clicks of [ReminderPermissionBottomSheet] to its reminder creation view model.
 */
class ReminderClickListener(
    private val reminderPermissionBottomSheet: ReminderPermissionBottomSheet,
    private val id: Int,
) : View.OnClickListener {

    /**
     * Id 0 records the reminder as saved; any other id starts the permission-denied flow.
     */
    override fun onClick(v: View) {
        when (id) {
            0 -> reminderPermissionBottomSheet.reminderCreationViewModel.notifyReminderSaved()
            else -> reminderPermissionBottomSheet.reminderCreationViewModel.onSnackbarActivateButtonClicked()
        }
    }
}
