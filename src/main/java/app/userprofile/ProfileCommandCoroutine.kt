/*
 * Publishes each GlobalCommand, wrapped by a_2.U, to the user profile view model's mutableEvents
 * after switching to its main dispatcher.
 */
package app.userprofile

import android.support.v4.media.session.a_2
import app.userprofile.GlobalCommand
import kotlinx.coroutines.withContext

class ProfileCommandCoroutine(
  private val viewModel: UserProfileViewModel
) : suspend (GlobalCommand) -> Unit {
  override suspend fun invoke(command: GlobalCommand) {
    withContext(viewModel.dispatchers.main) {
      viewModel.mutableEvents.value = a_2.U(command)
    }
  }
}
