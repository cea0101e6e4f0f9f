package usecase

import app.paging2.AbstractTask
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The block DatabaseCleanerWorker runs under runBlocking: asks [useCase] whether a user is signed
 * in (the cleanup keeps that user's actions). [completion] is the lambda's outer continuation
 * slot; the worker passes none.
 */
class UserRepositoryContinuation(
    private val useCase: IsUserAuthenticatedUseCase,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> AbstractTask {
    override suspend fun invoke(scope: CoroutineScope): AbstractTask = useCase()
}
