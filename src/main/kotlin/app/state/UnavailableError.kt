package app.state

/**
 * The thing asked for is not available.
 */
object UnavailableError : GlobalError
