package app.state

/**
 * The account may not do this action.
 */
object AccountRestricted : GlobalError
