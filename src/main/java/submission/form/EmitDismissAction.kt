/*
 * Sends a DismissScreen event on the view model's event channel.
 */
package submission.form

import actions2.DismissScreen

class EmitDismissAction(
    private val viewModel: NorlaRaViewModel,
) {
    suspend fun run() {
        viewModel.eventChannel.send(DismissScreen())
    }
}
