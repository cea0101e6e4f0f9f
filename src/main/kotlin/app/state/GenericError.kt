package app.state

/**
 * A failure the server gave no detail for.
 */
object GenericError : GlobalError
