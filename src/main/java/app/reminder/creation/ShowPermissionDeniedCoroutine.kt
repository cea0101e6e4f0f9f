/*
 * Handles a denied permission. It emits FlowState and PercentageCalculator on the dismiss flow,
 * then RecentActivityTooltipModel and Filter on the snackbar flow, which dismisses the sheet
 * through its collector. Last, it sends a snackbar command with the no-permission text on the
 * navigation flow, followed by DestinationLocalDataStore. Each emit suspends in sequence, so the
 * events go out in exactly this order.
 */
package app.reminder.creation

import app.common.navigation.ShowSnackbar
import app.display.ResourceId
import app.display.ViewSnackbar
import com.tippingcanoe.hukd.R

class ShowPermissionDeniedCoroutine(
    private val viewModel: ReminderCreationViewModel
) {
    internal suspend fun run() {
        val snackbarModel = CommandEvent(
            ShowSnackbar(
                ViewSnackbar(
                    text = ResourceId(R.string.reminder_not_set_no_permission),
                    elevation = R.dimen.deal_thread_detail_snackbar_elevation
                )
            )
        )
        viewModel.mutableDismissEvents.emit(FlowState)
        viewModel.mutableDismissEvents.emit(PercentageCalculator)
        viewModel.mutableSnackbarEvents.emit(RecentActivityTooltipModel)
        viewModel.mutableSnackbarEvents.emit(Filter)
        viewModel.mutableNavigationEvents.emit(snackbarModel)
        viewModel.mutableNavigationEvents.emit(DestinationLocalDataStore)
    }
}
