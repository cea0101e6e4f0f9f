package app.continuation2

/** The device info transmission with no query parameters (the default trigger, e.g. after an app upgrade). */
data object AuthenticationActionListener : Sentinel
