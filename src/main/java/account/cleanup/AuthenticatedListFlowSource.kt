/*
 * Turns a LongId into a flow of that user's loadable state from the remote store, wrapped in
 * UserNotFoundFlow with the same id.
 */
package account.cleanup

import app.flow.FlowSource
import app.ids.LongId
import app.paging2.toLoadable
import app.usecase.UserRemoteStoreImpl
import kotlinx.coroutines.flow.Flow

class AuthenticatedListFlowSource(
    val userRepository: UserRemoteStoreImpl,
) : FlowSource {

    override fun observe(params: Any, forceRefresh: Boolean): Flow<*> {
        // The cast throws for anything but a LongId.
        val userId = (params as LongId).value
        val user = userRepository.observeUser(userId, forceRefresh).toLoadable()
        return UserNotFoundFlow(user, userId)
    }
}
