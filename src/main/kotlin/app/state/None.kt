package app.state

/**
 * An error code that shows no error state.
 */
object None : GlobalError
