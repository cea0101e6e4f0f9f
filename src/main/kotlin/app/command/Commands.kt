package app.command

import app.common.navigation.Command
import app.threaddetail.GlobalCommand
import app.threaddetail.ThreadDetailAction

/** Wraps an app-wide command as the thread screen's action (ThreadDetailResultCallback: a sent report's snackbar). */
object Commands {
    fun toGlobalCommand(command: Command): ThreadDetailAction = GlobalCommand(command)
}
