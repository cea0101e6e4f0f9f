package app.state

/**
 * The account can not be used right now.
 */
object AccountUnavailable : GlobalError
