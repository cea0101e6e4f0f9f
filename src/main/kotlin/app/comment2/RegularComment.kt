package app.comment2

/** The comment of a list entry: [Regular] under the name the entries give it. */
typealias RegularComment = Regular
