package app.forum

import app.paging2.AbstractTask
import kotlinx.coroutines.CoroutineScope

/**
 * Binds a use case to fixed params so the upload can be run later as a suspend block; the scope is unused.
 */
class AdditionalInfoSuspendLambda(
    private val useCase: PostThreadAdditionalInfoUseCase,
    private val params: PostThreadAdditionalInfoUseCaseParams
) : suspend (CoroutineScope) -> Any {
    override suspend operator fun invoke(scope: CoroutineScope): AbstractTask {
        return useCase.execute(params)
    }
}
