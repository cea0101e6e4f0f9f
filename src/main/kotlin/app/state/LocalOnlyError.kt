package app.state

/**
 * The change was kept on the device only: it did not reach the server.
 */
object LocalOnlyError : GlobalError
