/*
 * Command effect wrapping a navigation Command; toString labels it Global.
 */
package belraro.state

import app.common.navigation.Command

data class GlobalCommandEffect(val command: Command) : CommandEffectBase() {
	override fun toString(): String = "Global(command=$command)"
}
