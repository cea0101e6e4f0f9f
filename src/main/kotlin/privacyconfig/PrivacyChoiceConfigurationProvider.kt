package privacyconfig

/**
 * The privacy choices configuration this build ships with. Its approved trackers version goes up
 * when the list of trackers the user consents to changes; stored choices of an older version are
 * then migrated (app.privacy.ApprovedTrackersVersionManager).
 */
class PrivacyChoiceConfigurationProvider {
    fun getApprovedTrackersVersion(): Int = APPROVED_TRACKERS_VERSION

    companion object {
        const val APPROVED_TRACKERS_VERSION = 1
    }
}
