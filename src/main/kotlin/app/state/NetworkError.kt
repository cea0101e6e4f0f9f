package app.state

/**
 * The request did not reach the server or no answer came back.
 */
object NetworkError : GlobalError
