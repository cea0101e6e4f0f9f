/*
 * BelraRoAction carrying a navigation Command; its toString prints as Global.
 */
package belraro.state

import app.common.navigation.Command

data class GlobalCommandState(val command: Command) : BelraRoAction() {
	override fun toString(): String = "Global(command=$command)"
}
