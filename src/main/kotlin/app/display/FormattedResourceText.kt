package app.display

/** A string resource formatted with nested texts, under the name the form builders give it. */
typealias FormattedResourceText = FormattedString
