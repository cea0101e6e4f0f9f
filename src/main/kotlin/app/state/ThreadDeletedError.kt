package app.state

/**
 * The thread was deleted.
 */
object ThreadDeletedError : GlobalError
