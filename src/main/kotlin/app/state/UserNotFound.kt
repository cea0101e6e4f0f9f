package app.state

/** The user asked for does not exist: [NotFoundGlobalError] (its toString names it UserNotFound). */
typealias UserNotFound = NotFoundGlobalError
