package app.state

/**
 * The server asks the user to authenticate again.
 */
object AuthenticationRequired : GlobalError
