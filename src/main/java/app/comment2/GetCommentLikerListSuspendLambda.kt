/*
 * Adapts the liker-list use case to a suspend function of a CoroutineScope. Invoking it runs
 * execute with the stored params and returns that task.
 */
package app.comment2

import app.paging2.AbstractTask
import kotlinx.coroutines.CoroutineScope

class GetCommentLikerListSuspendLambda(
    private val useCase: GetCommentLikerListUseCase,
    private val params: GetCommentLikerListUseCaseParams,
) : suspend (CoroutineScope) -> AbstractTask {
    override suspend fun invoke(scope: CoroutineScope): AbstractTask {
        return useCase.execute(params)
    }
}
