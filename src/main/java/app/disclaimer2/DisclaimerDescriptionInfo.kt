/*
 * Holds a disclaimer's description and whether it starts out collapsed.
 */
package app.disclaimer2

import app.content.MessageContent

internal data class DisclaimerDescriptionInfo(
    val description: MessageContent,
    val isCollapsedByDefault: Boolean
)
