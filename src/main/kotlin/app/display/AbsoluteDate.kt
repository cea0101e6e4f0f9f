package app.display

/** The absolute date format, under the name the thread card mapper gives it. */
typealias AbsoluteDate = Absolute
