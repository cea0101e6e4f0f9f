/*
 * Effect item wrapping a snackbar command, which the group list screen passes to its global
 * command handler. Two instances are equal when their commands are equal.
 */
package group.list

import app.common.navigation.Command
import app.common.navigation.ShowSnackbar

class GlobalGroup(command: ShowSnackbar) : GroupItem() {
    /**
     * Typed as the general Command, although the constructor only accepts ShowSnackbar.
     */
    val command: Command

    init {
        this.command = command
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GlobalGroup) return false
        val g: GlobalGroup = other
        if (command != g.command) return false
        return true
    }

    override fun hashCode(): Int {
        return command.hashCode()
    }

    override fun toString(): String {
        return "Global(command=$command)"
    }
}
