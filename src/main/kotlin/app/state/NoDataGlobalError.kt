package app.state

/**
 * The request succeeded but brought no data.
 */
object NoDataGlobalError : GlobalError
