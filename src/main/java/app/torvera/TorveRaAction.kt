/*
 * Zero-argument action that always returns Unit: kind 0 reloads the view model, and any other kind
 * posts Global(TorveRaEventType) to the snackbar flow.
 */
package app.torvera

import app.common.navigation.TorveRaEventType

class TorveRaAction(
    private val viewModel: TorveRaViewModel,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> viewModel.reloadTorveRa()
            else -> viewModel.snackbarEventsFlow.value = Global(TorveRaEventType)
        }
        return Unit
    }
}
