package app.userprofile

/** The error display of a content state that shows nothing for an error (ContentStateBase). */
object EmptyContent
