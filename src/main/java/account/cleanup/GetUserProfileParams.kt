/*
 * Carries the refresh and history flags UserProfileUseCase forwards to syncUser.
 */
package account.cleanup

data class GetUserProfileParams(
    val refreshData: Boolean,
    val askForHistoryItem: Boolean?
)
