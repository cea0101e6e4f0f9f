package privacyconfig

import app.privacy.model.UserPrivacyChoice
import zalletor.UserPrivacyChoiceList

/**
 * The privacy choices configuration this build ships with. Its approved trackers version goes up
 * when the list of trackers the user consents to changes; stored choices of an older version are
 * then migrated (app.privacy.ApprovedTrackersVersionManager). Each of its choices is one row of
 * the choices screen, stored or not yet given.
 */
class PrivacyChoiceConfigurationProvider {
    fun getApprovedTrackersVersion(): Int = APPROVED_TRACKERS_VERSION

    fun getUserPrivacyChoices(): List<UserPrivacyChoice> = UserPrivacyChoiceList.all

    companion object {
        const val APPROVED_TRACKERS_VERSION = 1
    }
}
