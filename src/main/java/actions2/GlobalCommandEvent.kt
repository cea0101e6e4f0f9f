package actions2

import app.common.navigation.Command

/**
 * Thread action wrapping a navigation command; its log text reads Global.
 */
data class GlobalCommandEvent(val globalCommand: Command) : ThreadAction() {

    // String form uses the action's shared name
    override fun toString(): String = "Global(globalCommand=$globalCommand)"
}
