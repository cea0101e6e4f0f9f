/*
 * Calls toggleAll on the view model's components with enable and updateEmission both true,
 * switched to the default dispatcher.
 */
package app.banner2

import kotlinx.coroutines.withContext

class ReloadCoroutine(
    private val viewModel: VoucherTicketDetailViewModel,
) {
    suspend fun run() {
        withContext(
            context = viewModel.components.coroutineDispatcherAware.default
        ) {
            viewModel.components.toggleAll(
                enable = true,
                updateEmission = true,
            )
        }
    }
}
