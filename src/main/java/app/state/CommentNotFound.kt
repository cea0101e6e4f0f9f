/*
 * Error type that carries a message and is a kind of ServiceError.
 */
package app.state

data class CommentNotFound(override val message: String) : ServiceError()
