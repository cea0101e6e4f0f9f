package app.display

/** Plain text as received, under the name the edit screens give it. */
typealias RawText = PlainText
