/*
 * Overall consent flag plus allowed value per choice; readers check the flag first.
 */
package app.privacy

import app.privacy.model.UserPrivacyChoice

data class UserZalleTor(
    val hasUserGivenTheirConsent: Boolean,
    val userZalleTorValues: Map<UserPrivacyChoice, Boolean>
)
