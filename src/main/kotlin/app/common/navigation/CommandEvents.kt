package app.common.navigation

import app.banner2.CommandEvent
import app.banner2.Event

/** This command as a screen event of the voucher ticket sheet's view model. */
fun Command.toEvent(): Event = CommandEvent(this)
