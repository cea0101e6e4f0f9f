/*
 * Saves the reminder for one selected option through addThreadReminder, then reports the outcome.
 * An option without a reminderDate does nothing. Both outcomes emit RecentActivityTooltipModel and
 * then Filter on the snackbar flow, which makes the sheet's collector dismiss it, and each logs
 * its own result message. Only success sends the analytics event.
 */
package app.reminder.creation

import app.display.ResourceId
import app.paging2.Failure
import app.paging2.Success
import com.tippingcanoe.hukd.R
import reminder.ThreadReminderParams

class SaveReminderCoroutine(
    private val displayModel: SelectableReminderOptionDisplayModel,
    private val viewModel: ReminderCreationViewModel
) {
    internal suspend fun run() {
        displayModel.reminderDate?.let {
            val result = viewModel.addThreadReminder.fetchReminder(
                ThreadReminderParams(
                    displayModel.threadId,
                    it.millis
                )
            )
            when (result) {
                is Success -> {
                    val ocularContext = viewModel.ocularContext
                    // Analytics is skipped when the view model has no ocularContext, but the
                    // success events and message still follow.
                    if (ocularContext != null) viewModel.threadReminderAnalyticsSender.sendThreadReminderCreated(
                        ocularContext,
                        displayModel.threadId,
                        displayModel.reminderOption,
                        it
                    )
                    viewModel.mutableSnackbarEvents.emit(RecentActivityTooltipModel)
                    viewModel.mutableSnackbarEvents.emit(Filter)
                    viewModel.logReminderOption(ResourceId(R.string.reminders_validation))
                }
                is Failure -> {
                    viewModel.mutableSnackbarEvents.emit(RecentActivityTooltipModel)
                    viewModel.mutableSnackbarEvents.emit(Filter)
                    viewModel.logReminderOption(ResourceId(R.string.reminders_error_not_saved))
                }
            }
        }
    }
}
