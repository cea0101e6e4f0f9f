/*
 * Error type that carries a message and is a kind of ServiceError.
 */
package app.state

data class AdditionalInfoNotFound(override val message: String) : ServiceError()
