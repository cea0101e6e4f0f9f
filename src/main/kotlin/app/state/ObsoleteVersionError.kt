package app.state

/**
 * The API no longer serves this version of the app (a 401 of code 4010): the user must update it.
 */
object ObsoleteVersionError : GlobalError
