package app.privacy

/** The privacy choice categories: [app.privacy.model.UserPrivacyChoice]. */
typealias PrivacyChoice = app.privacy.model.UserPrivacyChoice
