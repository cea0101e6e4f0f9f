package account.cleanup

import app.network.api.AuthUserRemoteStoreImpl
import app.network.api.RemoteCallRunner
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * TypedLoader's kind 0 blocking block (`runBlocking(EmptyCoroutineContext, ClearStateContinuation(apiClient, null))`):
 * DELETE user/account through [store]; Success(Unit), or the account deletion's Failure. The completion slot of the
 * decompiled lambda is not kept (runBlocking hands the block its own).
 */
class ClearStateContinuation(
    private val store: AuthUserRemoteStoreImpl,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        RemoteCallRunner.performRequest(store.api.deleteAccount(), store::toDeleteAccountSpecificError, store, "AuthUserRemoteStoreImpl")
}
