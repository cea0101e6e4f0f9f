package app.analytics.event

/** [app.analytics.events2.SendingStrategy] under the package some callers import it from. */
typealias SendingStrategy = app.analytics.events2.SendingStrategy
