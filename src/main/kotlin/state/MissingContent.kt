package state

import app.state.GlobalError

/**
 * What the request points at is not there (any more).
 */
object MissingContent : GlobalError
