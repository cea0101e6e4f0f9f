package app.user.usecase

import app.network.api.UserRemoteStoreImpl
import app.paging2.AbstractTask

/** Reports the user [userId] for the profile screen (UserProfileViewModel.reportUserAction): the store posts it. */
class ReportUserActionImpl internal constructor(private val userRemoteStore: UserRemoteStoreImpl) {
    suspend operator fun invoke(userId: Long): AbstractTask = userRemoteStore.reportUser(userId)
}
