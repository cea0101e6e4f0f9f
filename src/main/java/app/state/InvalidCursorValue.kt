/*
 * Service error variant with a single message field, compared by value.
 */
package app.state

data class InvalidCursorValue(
    override val message: String
) : ServiceError()
