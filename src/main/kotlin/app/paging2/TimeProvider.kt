package app.paging2

/** Tells the current time: [Marker]. */
typealias TimeProvider = Marker
