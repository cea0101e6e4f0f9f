package app.fragment

import app.reminder.creation.CommandEvent
import app.reminder.creation.DestinationLocalDataStore
import app.reminder.creation.DestinationRemoteDataStore
import app.reminder.creation.ReminderUiEvent

/**
 * Routes reminder-creation commands: DestinationRemoteDataStore (the permission sheet's done) opens the system's
 * exact-alarm setting, commands go to the shared handler, DestinationLocalDataStore is ignored.
 */
class ReminderCommandCollector(
    private val fragment: ThreadDetailFragment
) : suspend (ReminderUiEvent) -> Unit {

    override suspend fun invoke(command: ReminderUiEvent) {
        when (command) {
            DestinationRemoteDataStore -> fragment.reminderCreationLauncher.launch(Unit)
            is CommandEvent -> fragment.globalCommandHandler.handleCommand(command.command)
            DestinationLocalDataStore -> {}
        }
    }
}
