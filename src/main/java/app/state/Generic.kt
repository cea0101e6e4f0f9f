/*
 * Catch-all service error variant whose sole content is its message string.
 */
package app.state

data class Generic(
    override val message: String,
) : ServiceError()
