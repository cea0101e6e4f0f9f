/*
 * Service error variant holding only its message; equality follows that string.
 */
package app.state

data class InvalidActivationToken(
    override val message: String
) : ServiceError()
