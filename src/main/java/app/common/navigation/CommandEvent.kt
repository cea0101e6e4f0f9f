/*
 * Wraps a UiCommand so it can be passed along as an Event.
 */
package app.common.navigation

import presentation.threadlist.Event

data class CommandEvent(
    val command: UiCommand
) : Event()
