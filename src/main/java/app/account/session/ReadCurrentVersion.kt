package app.account.session

import app.analytics.ConsentKey
import app.ui.support.SharedHelpers

/**
 * Use case for reading the saved version of the consent form.
 */
class ReadCurrentVersion {
    suspend operator fun invoke(consentScope: ConsentScope): Int {
        // Returns 0 when no version has been saved.
        return SharedHelpers.readConsent(
            consentScope.consentRepository,
            ConsentKey.KEY_CURRENT_VERSION,
            0
        )
    }
}
