/*
 * Emits two navigation events in a fixed order: DestinationRemoteDataStore first, then
 * DestinationLocalDataStore.
 */
package app.reminder.creation

class NotifyReminderSavedCoroutine(
    private val viewModel: ReminderCreationViewModel
) {
    internal suspend fun run() {
        viewModel.mutableNavigationEvents.emit(DestinationRemoteDataStore)
        viewModel.mutableNavigationEvents.emit(DestinationLocalDataStore)
    }
}
