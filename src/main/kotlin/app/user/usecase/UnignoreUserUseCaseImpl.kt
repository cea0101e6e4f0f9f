package app.user.usecase

import app.network.api.UserRemoteStoreImpl

/** Stops ignoring the user [userId] for the profile screen (UserProfileViewModel): the store posts it and saves the user it gets back. */
class UnignoreUserUseCaseImpl internal constructor(private val userRemoteStore: UserRemoteStoreImpl) {
    suspend operator fun invoke(userId: Long) = userRemoteStore.unignoreUser(userId)
}
