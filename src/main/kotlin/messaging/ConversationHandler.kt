package messaging

/** The handler of an open private-message conversation, which its host screen hands out (no member is called). */
interface ConversationHandler
