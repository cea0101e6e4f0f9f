package actions

import app.common.navigation.Command

/** An event of the comment screens that carries a navigation [Command] for the screen to run. */
data class GlobalAction(val command: Command)
