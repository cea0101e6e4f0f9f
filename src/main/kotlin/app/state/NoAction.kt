package app.state

/**
 * The server refused the action as one that has nothing to do.
 */
object NoAction : GlobalError
