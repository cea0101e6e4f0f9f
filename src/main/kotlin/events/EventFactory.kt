package events

import app.common.navigation.Command
import presentation.threadlist.Global
import presentation.threadlist.ThreadEvent

/** The thread list's event for a command its jobs emit (a log-out, a context notice): the screen runs it as a global command. */
object EventFactory {
    @JvmStatic
    fun toEvent(command: Command): ThreadEvent = Global(command)
}
