package app.state

/**
 * The server refused the action as not allowed, with its message.
 */
data class InvalidAction(override val message: String) : ServiceError()
