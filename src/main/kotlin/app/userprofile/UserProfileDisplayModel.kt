package app.userprofile

/**
 * The loaded body of another user's profile (LoadedLoyaltyState.content): the user's name (the view model reports
 * the user and opens a conversation under it) and what the header's follow and message buttons show: whether the
 * user can be followed, is followed, and takes messages.
 */
data class UserProfileDisplayModel(
    val userName: String,
    val isFollowable: Boolean = false,
    val isFollowed: Boolean = false,
    val isMessageable: Boolean = false,
)
