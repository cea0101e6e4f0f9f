package app.ui.lambdas

import android.view.View
import androidx.lifecycle.viewModelScope
import app.reminder.creation.ReminderCreationBottomSheetDialogFragment
import app.reminder.creation.ReminderScheduler
import kotlinx.coroutines.launch

/** Click listener of the reminder sheet; kind 1 = its done button: the selected option is checked, saved and scheduled. */
class CommentDetailFragment(
    private val fragment: ReminderCreationBottomSheetDialogFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch(viewModel.coroutineDispatcherProvider.main) { ReminderScheduler(viewModel)() }
            }
        }
    }
}
