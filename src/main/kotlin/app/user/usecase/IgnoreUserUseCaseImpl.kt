package app.user.usecase

import app.network.api.UserRemoteStoreImpl

/** Ignores the user [userId] for the profile screen (UserProfileViewModel): the store posts it and saves the user it gets back. */
class IgnoreUserUseCaseImpl internal constructor(private val userRemoteStore: UserRemoteStoreImpl) {
    suspend operator fun invoke(userId: Long) = userRemoteStore.ignoreUser(userId)
}
