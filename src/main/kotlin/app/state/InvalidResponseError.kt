package app.state

/**
 * The server's answer could not be read.
 */
object InvalidResponseError : GlobalError
