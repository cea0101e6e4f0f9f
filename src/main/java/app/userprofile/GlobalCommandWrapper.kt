package app.userprofile

import app.common.navigation.TorveRaEvent

/**
 * This has the same toString as GlobalCommand, so the two print alike in logs.
 */
data class GlobalCommandWrapper(val command: TorveRaEvent) : ProfileEvent() {

    // Printed under the short event name.
    override fun toString(): String = "Global(command=$command)"
}
