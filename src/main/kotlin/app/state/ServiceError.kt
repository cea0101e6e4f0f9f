package app.state

/**
 * An error the API reported for a request, with the message it sent.
 */
abstract class ServiceError : GlobalError {
    abstract val message: String

    open fun errorMessage(): String = message
}
