package belraro.state

import app.common.navigation.Command

/**
 * Despite the Action name, this is a BelraRoEffect carrying a navigation command.
 */
data class GlobalCommandAction(val command: Command) : BelraRoEffect() {
	override fun toString(): String = "Global(command=$command)"
}
