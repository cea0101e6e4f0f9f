/*
 * Dismisses the bottom sheet for FlowState; PercentageCalculator leaves it open.
 */
package app.reminder.creation

internal fun ReminderPermissionBottomSheet.observeSelection(selection: ReminderSelection) {
  when (selection) {
    FlowState -> dismiss()
    PercentageCalculator -> Unit
  }
}
