package app.banner2

import app.common.navigation.Command

/**
 * A screen event of the voucher ticket sheet's view model (its `events` flow): a [CommandEvent] for the sheet's global
 * command handler, or [NoEvent] (the flow's start value: nothing to do).
 */
sealed class Event

object NoEvent : Event()

data class CommandEvent(val command: Command) : Event()
