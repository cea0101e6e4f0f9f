package app.state

/**
 * An error of no known kind.
 */
object OtherError : GlobalError
