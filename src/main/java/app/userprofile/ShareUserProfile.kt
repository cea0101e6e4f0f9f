/*
 * An ActivityHolder event carrying a title and URL for sharing a profile.
 */
package app.userprofile

data class ShareUserProfile(val title: String, val url: String) : ActivityHolder()
