package app.zalletor

/**
 * What the launch screen does once the stored privacy choices are read: go on with the launch, or
 * open the privacy choices screen first.
 */
sealed interface PrivacyCommand

/** The user has given consent: the main screen is built. */
data object ContinueLaunch : PrivacyCommand

/** No consent has been given yet: the privacy choices screen must be completed first. */
data object RequireConsent : PrivacyCommand
