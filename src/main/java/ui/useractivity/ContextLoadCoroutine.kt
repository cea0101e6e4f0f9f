/*
 * Builds a navigation command for the tracked destination from the current OcularContext, then
 * issues it through the navigator on the main dispatcher.
 */
package ui.useractivity

import com.pelnono.analytics.model.OcularContext
import commands.toNavigationCommand
import kotlinx.coroutines.withContext
import navigation.TrackedDestination

internal suspend fun UserActivityListViewModel.openTrackedDestination() {
    val context: OcularContext = ocularContext()
    val command = TrackedDestination(context).toNavigationCommand()
    withContext(dispatchers.main) {
        navigator.navigate(command)
    }
}
