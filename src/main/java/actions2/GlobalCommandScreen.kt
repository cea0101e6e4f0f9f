package actions2

import app.common.navigation.Command

/**
 * Screen action wrapping a navigation command; its log text reads Global.
 */
internal data class GlobalCommandScreen(
    val command: Command
) : ScreenAction() {

    // String form uses the action's shared name
    override fun toString(): String = "Global(command=$command)"
}
