package account.cleanup

import app.loading.RequestRunner
import kotlinx.coroutines.CoroutineScope

/**
 * Executes [request] through [acceptResponse] when run in a coroutine scope.
 */
class FlowCollectLambda(
    val acceptResponse: RequestRunner,
    val request: LoadRequest,
) : suspend (CoroutineScope) -> Any? {

    /**
     * The scope is ignored; the runner executes the request directly.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = acceptResponse.execute(request)
}
