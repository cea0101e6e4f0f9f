package state

import app.state.GlobalError

/**
 * The user sent too many requests of this kind; the API asks to wait (code 20015).
 */
object RateLimited : GlobalError
