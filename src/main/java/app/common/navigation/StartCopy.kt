package app.common.navigation

/**
 * Command to copy a text.
 */
data class StartCopy(val text: String) : Command()
