package app.analytics.event

import app.privacy.model.UserPrivacyChoice

/**
 * The event parameter that carries a privacy choice's value in GDPR_PRIVACY_CHOICE_UPDATE. Essentials
 * can't be turned off, so they are never tracked.
 */
object TrackedPrivacyChoice {
    fun from(choice: UserPrivacyChoice): AnalyticsParamName = when (choice) {
        UserPrivacyChoice.AUDIENCE_MEASUREMENT -> AnalyticsParamName.PRIVACY_CHOICE_AUDIENCE_MEASUREMENT
        UserPrivacyChoice.BEHAVIORAL_ADVERTISING -> AnalyticsParamName.PRIVACY_CHOICE_BEHAVIORAL_ADVERTISING
        UserPrivacyChoice.ERROR_REPORTS -> AnalyticsParamName.PRIVACY_CHOICE_ERROR_REPORTS
        UserPrivacyChoice.FUNCTIONAL -> AnalyticsParamName.PRIVACY_CHOICE_FUNCTIONAL
        UserPrivacyChoice.ESSENTIALS -> throw IllegalArgumentException("Essentials are not tracked")
    }
}
