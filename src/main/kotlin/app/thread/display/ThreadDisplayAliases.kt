package app.thread.display

/** The plain-text validity, under the name the thread card mapper gives it. */
typealias TextDisplayModel = Text

/** The date validity, under the name the thread card mapper gives it. */
typealias DateDisplayModel = Date
