/*
 * Wraps one navigation Command as a ThreadDetailAction, so two instances are equal and hash alike
 * exactly when their wrapped commands are equal.
 */
package app.threaddetail

import app.common.navigation.Command

internal data class GlobalCommand constructor(
    val command : Command
) : ThreadDetailAction() {

    override fun equals(other : Any?) = when {
        this === other -> true
        other !is GlobalCommand -> false
        command != other.command -> false
        else -> true
    }

    override fun hashCode() = command.hashCode()
    override fun toString() = "Global(command=$command)"

}
