package app.comment

/** A comment as loaded: one class, [app.comment2.Regular]; this package's lists name it so. */
typealias RegularComment = app.comment2.Regular
