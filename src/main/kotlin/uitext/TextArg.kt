package uitext

/** A format argument of a formatted text: the text model itself, under the name its caller imports. */
typealias TextArg = app.display.FormattedText
