package app.common.navigation

import app.display.ResourceReference

/**
 * Command to log out, carrying a message.
 */
data class Logout(val message: ResourceReference) : Command()
