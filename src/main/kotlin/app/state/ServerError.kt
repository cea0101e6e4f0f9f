package app.state

/**
 * The server failed on the request.
 */
object ServerError : GlobalError
