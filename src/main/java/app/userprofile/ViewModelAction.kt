/*
 * Callback on the loyalty program detail view model chosen by action code: 0 calls load(false), 2
 * clears the view state, and 1 or any other code publishes GlobalCommand.Start wrapped by a_2.P.
 */
package app.userprofile

import android.support.v4.media.session.a_2
import app.userprofile.GlobalCommand
import kotlinx.coroutines.flow.update

class ViewModelAction(
  private val viewModel: LoyaltyProgramDetailViewModel,
  private val action: Int
) : () -> Unit {
  override fun invoke() {
    when (action) {
      0 -> viewModel.load(false)
      1 -> viewModel.mutableEvents.value = a_2.P(GlobalCommand.Start)
      2 -> viewModel.mutableViewState.update { it.cleared() }
      else -> viewModel.mutableEvents.value = a_2.P(GlobalCommand.Start)
    }
  }
}
