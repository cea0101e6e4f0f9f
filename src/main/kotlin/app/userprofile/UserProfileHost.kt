package app.userprofile

/**
 * The activity that shows another user's profile (presentation.UserProfileActivity): it holds the
 * profile header (UserProfileFragment) and the profile's tabbed pager. Nothing in this version
 * calls a member of it; it marks the host.
 */
interface UserProfileHost
