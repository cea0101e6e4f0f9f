package app.consent

/** The user has given no privacy choices yet: they must be asked for first. */
object ThreadPreviewType : ConsentBase()
