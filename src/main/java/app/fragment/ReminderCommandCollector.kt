package app.fragment

import app.reminder.creation.CommandEvent
import app.reminder.creation.Dismiss
import app.reminder.creation.GlobalCommandEvent
import app.reminder.creation.Unknown

/**
 * Routes reminder-creation commands: Dismiss relaunches the reminder launcher, global commands go
 * to the shared handler, Unknown is ignored.
 */
class ReminderCommandCollector(
    private val fragment: ThreadDetailFragment
) : suspend (CommandEvent) -> Unit {

    override suspend fun invoke(command: CommandEvent) {
        when (command) {
            is Dismiss -> fragment.reminderCreationLauncher.launch(Unit)
            is GlobalCommandEvent -> fragment.globalCommandHandler.handle(command.command)
            Unknown -> {}
        }
    }
}
