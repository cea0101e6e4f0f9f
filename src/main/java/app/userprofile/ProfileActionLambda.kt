/*
 * Callback on the user profile view model whose action code picks what each call does: 0 refreshes
 * with the view model's stored userId and askForHistoryItem, 1 publishes GlobalCommand.Start
 * wrapped by a_2.U, and any other code clears the view state.
 */
package app.userprofile

import android.support.v4.media.session.a_2
import app.userprofile.GlobalCommand

class ProfileActionLambda(
  private val viewModel: UserProfileViewModel,
  private val action: Int
) : () -> Unit {
  override fun invoke() {
    when (action) {
      0 -> viewModel.refreshProfile(
        viewModel.userId,
        viewModel.askForHistoryItem,
        userInitiatedClear = false
      )
      1 -> viewModel.mutableEvents.value = a_2.U(GlobalCommand.Start)
      else -> viewModel.mutableViewState.value = viewModel.viewState.value.cleared()
    }
  }
}
