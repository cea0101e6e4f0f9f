package titles

import app.content.MessageContent

/** A thread disclaimer's heading: its id, its title text and the URL of its icon. */
sealed class BaseTitle {
    abstract val id: Long
    abstract val title: MessageContent
    abstract val iconUrl: String
}
