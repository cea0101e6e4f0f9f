package app.user.usecase

import app.usecase.UserRemoteStoreImpl

/** Follows the user [userId] for the profile screen (UserProfileViewModel): the store posts it and saves the user it gets back. */
class FollowUserUseCaseImpl(private val userRemoteStore: UserRemoteStoreImpl) {
    suspend operator fun invoke(userId: Long) = userRemoteStore.followUser(userId)
}
