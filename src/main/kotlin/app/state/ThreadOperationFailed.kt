package app.state

/**
 * An operation on a thread failed on the server.
 */
object ThreadOperationFailed : GlobalError
