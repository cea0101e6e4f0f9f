package app.display

/** A text with spans, under the name the thread card mapper gives it. */
typealias SpannedText = SpannedString
