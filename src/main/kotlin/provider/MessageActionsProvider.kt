package provider

import actions.MessageActions

/** A screen that offers actions on its messages (ConversationFragment); null while it has none. */
interface MessageActionsProvider {
    fun getMessageActions(): MessageActions?
}
