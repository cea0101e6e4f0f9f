package app.userprofile

/**
 * The profile screen's event to report [userName] ([userId]), posted by UserProfileViewModel when the
 * report item is tapped on a loaded profile; one of the profile events beside OpenMessages and
 * ShareUserProfile.
 */
data class ReportUserEvent(val userName: String, val userId: Long) : ActivityHolder()
