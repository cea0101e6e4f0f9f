/*
 * Closes the screen by sending GlobalCommandScreen(Command.Dismiss) on the view model's event
 * channel.
 */
package submission.form

import actions2.GlobalCommandScreen
import app.common.navigation.Command

class EmitResetAction(
    private val viewModel: ThreadFormViewModel,
) {
    suspend fun run() {
        viewModel.eventChannel.send(GlobalCommandScreen(Command.Dismiss))
    }
}
