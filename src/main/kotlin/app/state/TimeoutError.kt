package app.state

/**
 * The server took too long to answer.
 */
object TimeoutError : GlobalError
