/*
 * A disclaimer item with a title, an icon and a description that may start collapsed.
 */
package app.disclaimer2

import app.content.MessageContent
import app.display.ImageUrl

internal data class TitleAndDescription(
    override val id: Long,
    val title: MessageContent,
    override val icon: ImageUrl,
    val description: MessageContent,
    val isCollapsedByDefault: Boolean
) : DisclaimerItem()
