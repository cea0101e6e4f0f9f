package app.display

/** This string as a text shown as it is (a format argument of a [FormattedString], for one). */
fun String.toFormattedString(): FormattedText = PlainText(this)
