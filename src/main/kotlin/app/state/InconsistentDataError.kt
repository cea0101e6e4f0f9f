package app.state

/**
 * The stored data contradicts itself, so it can not be used.
 */
object InconsistentDataError : GlobalError
