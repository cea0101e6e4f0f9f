package app.state

/**
 * The account is not authenticated for this call.
 */
object AccountNotAuthenticated : GlobalError
