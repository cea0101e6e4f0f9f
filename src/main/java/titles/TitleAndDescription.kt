/*
 * BaseTitle variant that adds message-content description and a flag for starting collapsed.
 */
package titles

import app.content.MessageContent

data class TitleAndDescription(
    override val id: Long,
    override val title: MessageContent,
    override val iconUrl: String,
    val description: MessageContent,
    val isCollapsedByDefault: Boolean
) : BaseTitle()
