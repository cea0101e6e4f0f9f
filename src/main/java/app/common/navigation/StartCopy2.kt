/*
 * A Command carrying the plain text string for a copy action.
 */
package app.common.navigation

data class StartCopy2(val text: String) : Command()
