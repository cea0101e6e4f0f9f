package app.state

/**
 * The user is not signed in, so the action needs a sign-in first.
 */
object NoIgnoredUser : GlobalError
