/*
 * Emits the OpenMssu destination, wrapped by ErrorReporter, on the navigation flow, followed by
 * DestinationLocalDataStore.
 */
package app.reminder.creation

import app.analytics.event.ErrorReporter
import app.common.navigation.OpenMssu

class ScreenEventEmitter(private val viewModel: ReminderCreationViewModel) {

    suspend operator fun invoke() {
        viewModel.mutableNavigationEvents.emit(ErrorReporter.wrap(OpenMssu))
        viewModel.mutableNavigationEvents.emit(DestinationLocalDataStore)
    }

}
