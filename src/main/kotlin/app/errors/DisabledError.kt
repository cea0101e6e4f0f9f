package app.errors

import app.state.GlobalError

/** The error a loadable carries when the feature it would load is turned off (MobileAdsCaller kind 1 sends it for a false check). */
object DisabledError : GlobalError
