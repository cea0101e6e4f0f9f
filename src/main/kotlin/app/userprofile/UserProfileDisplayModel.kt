package app.userprofile

/**
 * The loaded body of another user's profile (LoadedLoyaltyState.content). Only the user's name is
 * read in this version: the view model reports the user under it.
 */
data class UserProfileDisplayModel(val userName: String)
