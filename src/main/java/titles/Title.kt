/*
 * Simplest BaseTitle variant, made of an id, message-content title and icon URL.
 */
package titles

import app.content.MessageContent

data class Title(
    override val id: Long,
    override val title: MessageContent,
    override val iconUrl: String
) : BaseTitle()
