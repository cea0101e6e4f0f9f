/*
 * Service error variant carrying only a message, with value-based equality.
 */
package app.state

data class NotAuthorized(
    override val message: String
) : ServiceError()
