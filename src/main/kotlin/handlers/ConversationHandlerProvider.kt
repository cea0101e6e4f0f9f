package handlers

import messaging.ConversationHandler

/** A screen that hosts a private-message conversation and gives access to its handler, if any. */
interface ConversationHandlerProvider {
    fun getConversationHandler(): ConversationHandler?
}
