package app.forum

import app.paging2.AbstractTask
import kotlinx.coroutines.CoroutineScope

/**
 * Binds a thread-edit use case to its params so it can be run later as a suspend block; the scope is unused.
 */
class ThreadUpdateSuspendLambda(
    private val useCase: PostThreadUpdateUseCase,
    private val params: PostThreadUpdateUseCaseParams
) : suspend (CoroutineScope) -> Any {
    override suspend operator fun invoke(scope: CoroutineScope): AbstractTask {
        return useCase.execute(params)
    }
}
