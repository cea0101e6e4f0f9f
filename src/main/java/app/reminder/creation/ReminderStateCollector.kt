/*
 * Reacts to each snackbar-flow item: RecentActivityTooltipModel dismisses the sheet, a
 * GlobalCommandEvent has its command run by the handler, and Filter or null does nothing.
 */
package app.reminder.creation

import command.GlobalCommandHandler

class ReminderStateCollector(
    private val fragment: ReminderCreationBottomSheetDialogFragment,
    private val commandHandler: GlobalCommandHandler,
) {

    private var pendingState: PendingState? = null

    fun collect(value: PendingState) {
        pendingState = value
        when (pendingState) {
            RecentActivityTooltipModel -> fragment.dismiss()
            is GlobalCommandEvent -> commandHandler.handleCommand((pendingState as GlobalCommandEvent).globalCommand)
            Filter, null -> Unit
        }
    }
}
