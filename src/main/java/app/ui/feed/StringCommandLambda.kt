/*
 * Publishes an OpenUrl event, opened in custom tabs, on the view model's events after switching to
 * its main dispatcher.
 */
package app.ui.feed

import app.common.navigation.OpenUrl
import kotlinx.coroutines.withContext

/**
 * Command suspend helper for URL loading
 */
internal suspend fun loadCommand(command: String, viewModel: ReferralViewModel) {
    val global = Global(
        OpenUrl(command, openInCustomTabs = true)
    )

    withContext(viewModel.coroutineDispatcherProvider.main) {
        viewModel.mutableEvents.value = global
    }
}
