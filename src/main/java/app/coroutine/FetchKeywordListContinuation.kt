/*
 * Suspends and returns whatever the use case's execute yields for these parameters.
 */
package app.coroutine

suspend fun fetchKeywordListContinuation(
    useCase: FetchKeywordListUseCase,
    params: FetchKeywordListParams
) = useCase.execute(params)
