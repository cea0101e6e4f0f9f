/*
 * Wraps a navigation command as a screen action for the navigator.
 */
package app.screen

import app.common.navigation.Command

data class Global(val command: Command): ScreenAction()
