package app.loyalty.model

import app.common.ErrorReporter
import app.messages.MessageContent

/**
 * One reward line for a tier, shown as an icon plus message text.
 */
data class TierLevelRewardDisplayModel(val icon: ErrorReporter, val text: MessageContent)
