package app.common.navigation

import app.display.FormattedText

/**
 * A logout Command whose only payload is a FormattedText message.
 */
data class LogoutEvent(val message: FormattedText) : Command()
