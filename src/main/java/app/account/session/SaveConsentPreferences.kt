package app.account.session

import app.analytics.ConsentKey
import app.consent.ConsentType
import app.data.entities.KeyValuePair
import app.threaddetail.ui.toMillis

/**
 * Use case for saving the user's consent preferences.
 *
 * @property consentType The type of consent being updated.
 * @property savaAsAccepted True if the consent is accepted, false otherwise.
 */
class SaveConsentPreferences(
    private val consentType: ConsentType,
    private val savaAsAccepted: Boolean
) {
    suspend operator fun invoke(consentScope: ConsentScope) {
        // The when covers every ConsentType, so adding a type requires a new ConsentKey branch.
        val key = when (consentType) {
            ConsentType.ESSENTIAL -> ConsentKey.ESSENTIALS
            ConsentType.AUDIENCE_MEASUREMENT -> ConsentKey.AUDIENCE_MEASUREMENT
            ConsentType.FUNCTIONAL -> ConsentKey.FUNCTIONAL
            ConsentType.ERROR_REPORTS -> ConsentKey.ERROR_REPORTS
            ConsentType.BEHAVIORAL_ADVERTISING -> ConsentKey.BEHAVIORAL_ADVERTISING
        }
        // The consent value and the acceptance time in millis are saved in one list, so every
        // change also replaces the stored acceptance date with acceptedAt.
        consentScope.consentRepository.saveConsents(
            listOf(
                KeyValuePair(
                    key = key,
                    value = savaAsAccepted.toString()
                ),
                KeyValuePair(
                    key = ConsentKey.KEY_ACCEPTANCE_DATE,
                    value = consentScope.acceptedAt.toMillis().toString()
                )
            )
        )
    }
}
