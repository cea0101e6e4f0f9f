package app.consent

/** The choices shown are to be saved before the privacy screen is left. */
object SaveChoicesAndFinish : ConsentBase()
