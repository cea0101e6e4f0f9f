package app.zalletor

/**
 * What the launch screen does once the stored privacy choices are read: go on with the launch, or
 * open the privacy choices screen (or its notification permission step) first.
 */
sealed interface PrivacyCommand

/** Consent is given and the notification permission is due: the privacy screen asks only that first. */
data object RequireNotificationPermission : PrivacyCommand

/** The user has given consent: the main screen is built. */
data object ContinueLaunch : PrivacyCommand

/** No consent has been given yet: the privacy choices screen must be completed first. */
data object RequireConsent : PrivacyCommand
