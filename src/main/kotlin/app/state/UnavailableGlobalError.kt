package app.state

/**
 * What was asked for is no longer available.
 */
object UnavailableGlobalError : GlobalError
