package app.userprofile

import app.common.navigation.TorveRaEvent

/**
 * toString is overridden, so logs show the prefix "Global" and not the class name.
 */
data class GlobalCommand(val command: TorveRaEvent) :
    ActivityHolder() {

    // Printed under the short event name.
    override fun toString(): String = "Global(command=$command)"
}
