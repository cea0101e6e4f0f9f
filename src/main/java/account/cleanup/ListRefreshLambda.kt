package account.cleanup

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [acceptResponse] with [params] when run in a coroutine scope.
 */
class ListRefreshLambda(
    val acceptResponse: RemoveActionContract,
    val params: RemoveParams,
) : suspend (CoroutineScope) -> Any? {

    /**
     * The scope is ignored; params are passed to the remove action.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = acceptResponse(params)
}
