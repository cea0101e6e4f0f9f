package app.privacy.model

/**
 * A category of the user's privacy choices. Essentials are always on, so only the others can be
 * edited.
 */
enum class UserPrivacyChoice(val isEditable: Boolean) {
    ESSENTIALS(false),
    AUDIENCE_MEASUREMENT(true),
    FUNCTIONAL(true),
    ERROR_REPORTS(true),
    BEHAVIORAL_ADVERTISING(true),
}
