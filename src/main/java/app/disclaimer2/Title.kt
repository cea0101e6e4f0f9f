/*
 * A disclaimer item showing only a title next to an image icon.
 */
package app.disclaimer2

import app.content.MessageContent
import app.display.ImageUrl

internal data class Title(
    override val id: Long,
    val title: MessageContent,
    override val icon: ImageUrl
) : DisclaimerItem()
