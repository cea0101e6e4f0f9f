package account.cleanup

import app.provider.ContentProviderApi
import kotlinx.coroutines.CoroutineScope

/**
 * Calls [acceptResponse] with [request] when run in a coroutine scope.
 */
class FetchListLambda(
    val acceptResponse: ContentProviderApi,
    val request: ContentProviderRequest,
) : suspend (CoroutineScope) -> Any? {

    /**
     * The scope is not used; the call runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = acceptResponse(request)
}
