package app.reminder.creation

/** Navigation events of the reminder sheet (ReminderCreationViewModel.navigationEvents). */
sealed class ReminderUiEvent

/** The reminder was saved: the sheet's host is told so. */
object DestinationRemoteDataStore : ReminderUiEvent()

/** Sent after each event: the last event is handled, nothing is pending (the flow replays one value). */
object DestinationLocalDataStore : ReminderUiEvent()

/** Values of ReminderCreationViewModel.snackbarEvents, read by ReminderStateCollector. */
sealed class PendingState

/** Close the reminder sheet. */
object RecentActivityTooltipModel : PendingState()

/** Sent after each value: nothing is pending. */
object Filter : PendingState()

/** A global command for the sheet's command handler (GlobalCommandEvent). */
sealed class ReminderEvent : PendingState()

/** Values of ReminderCreationViewModel.dismissEvents, read by the permission sheet. */
sealed class ReminderSelection

/** Close the permission sheet. */
object FlowState : ReminderSelection()

/** Sent after each value: nothing is pending. */
object PercentageCalculator : ReminderSelection()
