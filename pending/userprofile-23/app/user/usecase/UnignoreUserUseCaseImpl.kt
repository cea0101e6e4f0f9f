package app.user.usecase

import app.usecase.UserRemoteStoreImpl

/** Stops ignoring the user [userId] for the profile screen (UserProfileViewModel): the store posts it and saves the user it gets back. */
class UnignoreUserUseCaseImpl(private val userRemoteStore: UserRemoteStoreImpl) {
    suspend operator fun invoke(userId: Long) = userRemoteStore.unignoreUser(userId)
}
