package app.display

/** A string resource, under the name the empty-state and form builders give it. */
typealias ResourceText = ResourceId
