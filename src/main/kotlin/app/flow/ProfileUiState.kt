package app.flow

import app.userprofile.EmptyStateModelFactory
import app.userprofile.UserProfileHeaderDisplayModel

/**
 * What another user's profile shows: the [header] (null until a load brings it) and the [content]
 * (loading, loaded or error: LoadingLoyaltyState / LoadedLoyaltyState / ErrorLoyaltyState, which
 * also decide the menu items).
 */
data class ProfileUiState(
    val header: UserProfileHeaderDisplayModel?,
    val content: EmptyStateModelFactory,
)
