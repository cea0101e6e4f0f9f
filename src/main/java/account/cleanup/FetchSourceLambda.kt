package account.cleanup

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [acceptResponse] with [params] when run in a coroutine scope.
 */
class FetchSourceLambda(
    val acceptResponse: RefreshActionContract,
    val params: RefreshParams,
) : suspend (CoroutineScope) -> Any? {

    /**
     * The scope is ignored; params are passed straight through.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = acceptResponse(params)
}
