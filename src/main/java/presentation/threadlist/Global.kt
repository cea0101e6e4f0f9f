package presentation.threadlist

import app.common.navigation.Command

/**
 * Event that carries a navigation command.
 */
public data class Global(
    public val command: Command
) : Event()
