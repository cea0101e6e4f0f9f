package account.cleanup

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * UserTrackingPixelLoader's blocking block (`runBlocking(EmptyCoroutineContext, GetUserByIdContinuation(useCase, userId,
 * null))`): the user's badge list with its tracking pixel, fetched and stored through [useCase]. The completion slot of the
 * decompiled lambda is not kept (runBlocking hands the block its own).
 */
class GetUserByIdContinuation(
    private val useCase: GetUserByIdUseCaseImpl,
    private val userId: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = useCase.getUserById(userId)
}
