package app.user.usecase

import app.network.api.UserRemoteStoreImpl

/**
 * Reports a user, for the profile screen (UserProfileViewModel holds it). In this version the view model reports
 * through its ReportUserEvent and never calls this, so it only carries the store the user actions share.
 */
class ReportUserActionImpl internal constructor(private val userRemoteStore: UserRemoteStoreImpl)
