/*
 * Pairs an image with message content for one tier-level reward entry.
 */
package app.loyalty.model

import app.model.ImageModel
import app.content.MessageContent

data class TierLevelRewardDisplayModel(val icon: ImageModel, val text: MessageContent)
