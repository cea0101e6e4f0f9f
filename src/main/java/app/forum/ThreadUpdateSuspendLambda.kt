package app.forum

import app.paging2.AbstractTask

/**
 * Binds a thread-edit use case to its params so it can be invoked later with no arguments.
 */
class ThreadUpdateSuspendLambda(
    private val useCase: PostThreadUpdateUseCase,
    private val params: PostThreadUpdateUseCaseParams
) {
    suspend operator fun invoke(): AbstractTask {
        return useCase.execute(params)
    }
}
