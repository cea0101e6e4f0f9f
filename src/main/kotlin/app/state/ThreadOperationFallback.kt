package app.state

/**
 * An operation on a thread failed in a way that has no message of its own.
 */
object ThreadOperationFallback : GlobalError
