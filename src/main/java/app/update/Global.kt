/*
 * Wraps a ShowSnackbar as an UpdateCommand so that a snackbar request can be sent on the host's
 * update event channel.
 */
package app.update

import app.common.navigation.Command
import app.common.navigation.ShowSnackbar

class Global(command: ShowSnackbar) : UpdateCommand() {

    val command: Command = command

    /**
     * Equality and hash code depend only on the wrapped command.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Global) return false
        return command == other.command
    }

    override fun hashCode() = command.hashCode()

    override fun toString() = "Global(command=$command)"
}
