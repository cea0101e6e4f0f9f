/*
 * Handles activity results for ThreadDetailFragment in one of two modes chosen by callback. With
 * 0, a RESULT_OK result posts a global command that shows the "reported" snackbar through the view
 * model's command events, and any other result does nothing. With any other callback value the
 * result is ignored and ReminderStateHandler runs on the reminder-creation view model's scope, on
 * its main dispatcher.
 */
package app.fragment

import android.app.Activity
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import app.command.Commands
import app.common.navigation.ShowSnackbar
import app.display.ResourceId
import app.display.ViewSnackbar
import app.reminder.creation.ReminderStateHandler
import com.tippingcanoe.hukd.R
import kotlinx.coroutines.launch

class ThreadDetailResultCallback(
    private val fragment: ThreadDetailFragment,
    private val callback: Int
) : ActivityResultCallback<Int> {
    override fun onActivityResult(result: Int) {
        when (this.callback) {
            0 -> {
                if (result == Activity.RESULT_OK) {
                    val viewModel = fragment.viewModel
                    viewModel.commandEvents.post(Commands.toGlobalCommand(ShowSnackbar(ViewSnackbar(ResourceId((R.string.report_flow_message_reported)), 0, elevation = R.dimen.deal_thread_detail_snackbar_elevation))))
                }
            }
            else -> {
                val reminderCreationViewModel = fragment.reminderCreationViewModel
                reminderCreationViewModel.viewModelScope.launch(
                    reminderCreationViewModel.coroutineDispatcherProvider.main,
                    block = { ReminderStateHandler(reminderCreationViewModel)() }
                )
            }
        }
    }
}
