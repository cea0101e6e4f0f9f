package actions2

import app.common.navigation.Command

/**
 * Detail action wrapping a navigation command; its log text reads Global.
 */
internal data class GlobalCommandAction(
    val globalCommand: Command
) : ThreadDetailAction() {

    // String form uses the action's shared name
    override fun toString(): String = "Global(globalCommand=$globalCommand)"
}
