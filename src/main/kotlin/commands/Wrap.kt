package commands

import actions2.GlobalCommandAction
import app.common.navigation.Command

/** A mapped command as the event a screen's global command handler takes. */
internal fun wrap(command: Command) = GlobalCommandAction(command)
