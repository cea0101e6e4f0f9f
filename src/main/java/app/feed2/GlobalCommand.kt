/*
 * Wraps a navigation command so the header banner can emit it as a command event.
 */
package app.feed2

import app.common.navigation.Command

data class GlobalCommand(val globalCommand: Command) : GlobalCommandEvent
