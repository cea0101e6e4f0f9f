package app.consent

/** The privacy choices are given and there is nothing left to ask. */
object BuildType : ConsentBase()
