/*
 * Holds a screen snapshot made of an optional list state and an optional list of commands.
 */
package ui.useractivity

import app.common.navigation.Command

data class UserActivityListScreen(
    val viewState: ListState?,
    val commands: List<Command>?
)
