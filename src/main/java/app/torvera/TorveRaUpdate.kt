package app.torvera

import app.common.navigation.TorveRaEvent

/**
 * Wraps a navigation-level TorveRaEvent so it travels as a BaseEvent.
 */
data class Global(
  val command: TorveRaEvent,
) : BaseEvent()
