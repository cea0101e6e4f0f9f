package app.state

/** The thread asked for does not exist: [ThreadOperationRetry] (its toString names it ThreadNotFound). */
typealias ThreadNotFound = ThreadOperationRetry
