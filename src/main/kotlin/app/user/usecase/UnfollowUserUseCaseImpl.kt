package app.user.usecase

import app.usecase.UserRemoteStoreImpl

/**
 * Unfollows the user [userId] (the profile screen's UserProfileViewModel, the followed users list's FollowUserTask): the user
 * profile repository posts it and saves the user it gets back (users_followed), then answers the stored user.
 */
class UnfollowUserUseCaseImpl internal constructor(private val userRepository: UserRemoteStoreImpl) {
    suspend operator fun invoke(userId: Long) = userRepository.unfollowUser(userId)
}
