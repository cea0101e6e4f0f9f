package app.user.usecase

import app.network.api.UserRemoteStoreImpl

/** Unfollows the user [userId] for the profile screen (UserProfileViewModel): the store posts it and saves the user it gets back. */
class UnfollowUserUseCaseImpl internal constructor(private val userRemoteStore: UserRemoteStoreImpl) {
    suspend operator fun invoke(userId: Long) = userRemoteStore.unfollowUser(userId)
}
