package app.paging2

/** A task's outcome: [AbstractTask]. */
typealias Outcome = AbstractTask
