/*
 * Service error variant that holds only a message; equal messages mean equal errors.
 */
package app.state

data class EventNotFound(
    override val message: String
) : ServiceError()
