/*
 * Wraps a TorveRaEvent so it travels through the view model's commands flow.
 */
package app.customicon.coroutines

import app.common.navigation.TorveRaEvent

data class GlobalCommand(
  val command: TorveRaEvent,
) : CustomAppIconCommand {
  override fun toString(): String = "Global(command=$command)"
}
