package app.model

/** The JSON-encoded ocular context, under the name the use case parameters give it. */
typealias OcularContext2 = OcularContext
